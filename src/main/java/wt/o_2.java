package wt;

public class o_2
    extends qt.c_2
{
    public o_2(p_2 mapper) {
        super(mapper);

        // no mapper given: create one bound to this instance
        if (mapper == null) {
            c(new p_2(this));
        }
    }

    @Override
    public final p_2 a() {
        // The cast throws ClassCastException if the inherited i holds something other than a p_2.
        return (p_2) i;
    }
}
