package f5;

/** Stands in for the HTTP data source factory: n the user agent, l cross-protocol redirects. */
public final class m_2 {
    public String n;
    public boolean l;

    public m_2(int flags) {
    }
}
