package app.config;

public interface RequestInfo extends mh.z0_2 {

	RequestHeader getHeader();

	boolean hasHeader();

	boolean hasBody();

	DebugChecker getBody();

}
