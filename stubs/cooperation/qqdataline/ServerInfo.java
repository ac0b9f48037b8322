package cooperation.qqdataline;

/**
 * Stand-in for the host's holder of the PC's file-server address.
 */
public class ServerInfo {
    public String serverIp;
    public int serverPort;
}
