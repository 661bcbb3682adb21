package d5;

/** Stands in for a listener that a registration (d5.e0_2) keeps on the player. */
public interface z_2 extends a5.v0_2 {
}
