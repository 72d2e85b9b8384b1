/*
 * Fluent wrapper around one FragmentTransaction begun when it is constructed. Hide, add, replace
 * and back-stack calls are recorded on that transaction and return this for chaining. g() applies
 * the transition held in f and commits.
 */
package androidx.fragment.app;

// androidx.fragment.app.BackStackRecord (a FragmentTransaction) under its obfuscated name
public final class a_2 {
    public final FragmentTransaction t;
    /**
     * The transition handed to setTransition at commit; left at 0 it is TRANSIT_NONE.
     */
    public int f;

    public a_2(FragmentManager manager) {
        t = manager.beginTransaction();
    }

    public a_2 l(Fragment fragment) {
        t.hide(fragment);
        return this;
    }

    public a_2 d(int containerViewId, Fragment fragment, String tag, int opcmd) {
        t.doAddOp(containerViewId, fragment, tag, opcmd);
        return this;
    }

    /**
     * doAddOp and addToBackStack only delegate to d and c.
     */
    public a_2 doAddOp(int containerViewId, Fragment fragment, String tag, int opcmd) {
        return d(containerViewId, fragment, tag, opcmd);
    }

    public a_2 e(int containerViewId, Fragment fragment, String tag) {
        t.replace(containerViewId, fragment, tag);
        return this;
    }

    public a_2 c(String name) {
        t.addToBackStack(name);
        return this;
    }

    public a_2 addToBackStack(String name) {
        return c(name);
    }

    /**
     * Returns commit's result. A transaction can be committed only once, so an instance is spent
     * after g().
     */
    public int g() {
        t.setTransition(f);
        return t.commit();
    }
}
