package app.config;

public interface PayloadOrBuilder extends
		mh.z0_2 {
}
