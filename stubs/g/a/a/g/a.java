package g.a.a.g;

/** Stand-in for the request observer (not served): f() a value, then b() on completion, or onError(). */
public interface a<T> {
    void b();

    void f(T value);

    void onError(Throwable error);
}
