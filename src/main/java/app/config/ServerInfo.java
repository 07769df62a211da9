package app.config;

public interface ServerInfo extends mh.z0_2 {

	Lambda getKind();

	boolean hasKind();

	mh.m_2 getNameBytes();

	int getVersion();
}
