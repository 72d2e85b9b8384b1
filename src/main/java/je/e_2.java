package je;

// com.squareup.picasso.Callback under its obfuscated name (onError without the exception)
public interface e_2 {
    void onSuccess();

    void onError();
}
