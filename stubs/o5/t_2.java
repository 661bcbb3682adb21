package o5;

import java.util.List;

/** Stands in for the codec selector: a gives the decoders to try for a MIME type. */
public interface t_2 {
    List a(String mimeType, boolean requiresSecureDecoder, boolean requiresTunnelingDecoder) throws v_2;
}
