package i5;

/** Stands in for the analytics listener: i a decoder released, j the first frame rendered. */
public interface b_2 {
    void i(a_2 eventTime, String decoderName);

    void j(a_2 eventTime, Object output);
}
