package retry;

public final class RetryUtils {
	/**
	 * apply a method to an input repeatedly; after each call the resultCombiner derives the next input
	 * from the current input and the result. Stops when the resultCombiner returns null or the
	 * iteration limit is reached.
	 *
	 * @param numberOfTimes maximum number of times func is applied (it is applied at least once)
	 * @param input input to apply func(x)
	 * @param func function applied on each iteration
	 * @param resultCombiner derives the next input, or null to stop
	 * @return the result of the last call to func
	 * @throws TException exception thrown by the applied function
	 */
	public static <TInput, TResult, TException extends Throwable> TResult applyUntilNull(int numberOfTimes,
	                                                                                    TInput input,
	                                                                                    ThrowingFunction<TInput, TResult, TException> func,
	                                                                                    ResultCombiner<TInput, TResult> resultCombiner) throws TException {
		// A limit of zero or less still calls func once and never calls the combiner.
		if (numberOfTimes < 1) {
			return func.apply(input);
		}
		while (true) {
			TResult resultFromFunction = func.apply(input);
			input = resultCombiner.combine(input, resultFromFunction);
			// A null from the combiner stops at once and returns the result of the call that
			// produced it.
			if (input == null) {
				return resultFromFunction;
			}
			// Counts down once per call. With numberOfTimes 3, func runs at most three times, or
			// fewer if the combiner returns null first.
			numberOfTimes--;
			if (numberOfTimes < 1) {
				return resultFromFunction;
			}
		}
	}
}
