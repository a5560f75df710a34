package app.property;

public final class SharedInstance {

    /**
     * The only instance, because the private constructor prevents creating others.
     */
    public static final SharedInstance instance = new SharedInstance();

    private SharedInstance() {
    }

    /**
     * A delegate that holds one value and calls onChange with each value assigned to it.
     */
    public static <T> ResettableProperty<Object, T> onValueChanged(kotlin.jvm.functions.Function1<? super T, kotlin.Unit> onChange) {
        return ObservableDelegates.create(onChange, null);
    }
}
