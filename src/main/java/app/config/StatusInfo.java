package app.config;

public interface StatusInfo extends mh.z0_2 {
	mh.m_2 getDataBytes();

	NetworkChecker getState();

	boolean hasState();

	int getVersion();
}
