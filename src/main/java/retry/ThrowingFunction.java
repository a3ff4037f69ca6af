/*
 * Single-method function from TInput to TResult whose apply may throw TException.
 */
package retry;

public interface ThrowingFunction<TInput, TResult, TException extends Throwable> {
	TResult apply(TInput param) throws TException;
}
