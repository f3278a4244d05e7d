package eu.dalmedex.pretixscan.scanproxy.db;

/**
 * A device that connects to the scan proxy, identified by its uuid.
 */
public interface DownstreamDevice {

    String getUuid();

    void setUuid(String uuid);
}
