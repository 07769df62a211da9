package app.config;

@Deprecated
public interface ConfigInfo extends mh.z0_2 {

	int getCount();
	String getTitle();
	mh.m_2 getTitleBytes();
	String getDescription();
	boolean hasDescription();
	mh.m_2 getDescriptionBytes();
	mh.m_2 getLabelBytes();
	String getLabel();

}
