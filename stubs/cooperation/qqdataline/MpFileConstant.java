package cooperation.qqdataline;

/**
 * Stand-in for the host's names of the PC-file broadcasts and their extras.
 */
public class MpFileConstant {
    public static final String ACTION_TASK_CHANGE = "com.dranonia.mpfile.ACTION_TASK_CHANGE";
    public static final String ACTION_PC_STATE = "com.dranonia.mpfile.ACTION_PC_STATE";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_SESSION_ID = "sessionId";
}
