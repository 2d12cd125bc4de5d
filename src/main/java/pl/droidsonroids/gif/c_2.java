package pl.droidsonroids.gif;

public final class c_2 extends k_2 {
    public final GifDrawable b;

    /**
     * owner is stored as b and is the one restarted, while drawable goes to the superclass.
     */
    public c_2(GifDrawable owner, GifDrawable drawable) {
        super(drawable);
        this.b = owner;
    }

    // Starts the owning drawable again when its info handle allows it
    @Override
    public final void a() {
        if (this.b.g.p()) {
            this.b.start();
        }
    }
}
