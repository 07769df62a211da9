package app.config;

public interface SessionInfo extends mh.z0_2 {

	SessionStatus getStatus();

	boolean hasStatus();

	int getVersion();
	mh.m_2 getTokenBytes();
	mh.m_2 getToken();

}
