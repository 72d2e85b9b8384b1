// Stand-in for RxJava's MaybeOnSubscribe (renamed).
package reactive;

import creation.MaybeCreate;

public interface MaybeOnSubscribe {
    void onConfigured(MaybeCreate.Emitter emitter);
}
