/*
 * A read and write store for one cookie string.
 */
package app.webclient;

public interface CookieRepository {
	public String getCookie();

	public void setCookie(String cookie);
}
