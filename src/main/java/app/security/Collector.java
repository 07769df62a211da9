package app.security;

/** Writes its part of a report into the given JSON object: MapSerializable under the name MapWriter and CertificateReport implement. */
public interface Collector extends MapSerializable {
}
