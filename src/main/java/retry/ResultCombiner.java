package retry;

/**
 * Derives the next input of RetryUtils.applyUntilNull from the current input and the result of
 * the call; null stops the retries.
 */
public interface ResultCombiner<TInput, TResult> {
	TInput combine(TInput input, TResult result);
}
