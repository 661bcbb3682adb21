package a5;

/** Stands in for the engine's playback error: j its code, a() the code's name. */
public final class q0_2 extends Exception {
    public final int j;

    public q0_2(String message, Throwable cause, int errorCode, long timestampMs) {
        super(message, cause);
        this.j = errorCode;
    }

    public String a() {
        switch (j) {
            case 1003: return "ERROR_CODE_TIMEOUT";
            case 2001: return "ERROR_CODE_IO_NETWORK_CONNECTION_FAILED";
            case 2002: return "ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT";
            case 4001: return "ERROR_CODE_DECODER_INIT_FAILED";
            case 4003: return "ERROR_CODE_DECODING_FAILED";
            case 5001: return "ERROR_CODE_AUDIO_TRACK_INIT_FAILED";
            case 5002: return "ERROR_CODE_AUDIO_TRACK_WRITE_FAILED";
            // Codes not listed get ERROR_CODE_ and the number here, while the engine names each of
            // its codes.
            default: return "ERROR_CODE_" + j;
        }
    }
}
