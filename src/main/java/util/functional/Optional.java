/*
 * Holder for one value that may be absent, with null standing for absence. A single shared EMPTY
 * instance serves every type, and of rejects null. filter and map pass absence through without
 * calling their function.
 */
package util.functional;

import java.util.Objects;

public final class Optional<T> {
    private static final Optional<?> EMPTY = new Optional<>();

    private final T value;

    private Optional() {
        this.value = null;
    }

    private Optional(T value) {
        // Objects.requireNonNull throws NullPointerException on null, so of(null) fails where
        // ofNullable returns empty.
        this.value = Objects.requireNonNull(value);
    }

    public static<T> Optional<T> empty() {
        // The cast is unchecked but holds, because EMPTY carries no value of any type.
        @SuppressWarnings("unchecked")
        Optional<T> t = (Optional<T>) EMPTY;
        return t;
    }

    public static <T> Optional<T> of(T value) {
        return new Optional<>(value);
    }

    public static <T> Optional<T> ofNullable(T value) {
        return value == null ? empty() : of(value);
    }

    public boolean isPresent() {
        return value != null;
    }

    public T orElse(T other) {
        return value != null ? value : other;
    }

    public T orElseGet(Supplier<? extends T> other) {
        return value != null ? value : other.get();
    }

    public Optional<T> filter(Predicate<? super T> predicate) {
        Objects.requireNonNull(predicate);
        // An absent value returns this without calling the predicate; a present value returns this
        // on a match and EMPTY otherwise.
        if (!isPresent())
            return this;
        else
            return predicate.test(value) ? this : empty();
    }

    public <U> Optional<U> map(Mapper<? super T, ? extends U> mapper) {
        Objects.requireNonNull(mapper);
        if (!isPresent())
            return empty();
        else {
            // A null mapper result becomes empty rather than an error.
            return Optional.ofNullable(mapper.apply(value));
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof Optional)) {
            return false;
        }

        Optional<?> other = (Optional<?>) obj;
        // Equality compares the held values, so any two empty Optionals are equal.
        return Objects.equals(value, other.value);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(value);
    }

    @Override
    public String toString() {
        return value != null
                ? String.format("Optional[%s]", value)
                : "Optional.empty";
    }
}
