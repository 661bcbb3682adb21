package v5;

/** Stands in for a bandwidth meter. */
public interface d_2 {
}
