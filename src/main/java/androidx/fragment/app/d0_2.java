package androidx.fragment.app;

// androidx.fragment.app.FragmentPagerAdapter under its obfuscated name: c() = getCount()
public abstract class d0_2 extends FragmentPagerAdapter {
    public d0_2(FragmentManager fm) {
        super(fm);
    }

    public abstract int c();

    @Override
    public int getCount() {
        return c();
    }
}
