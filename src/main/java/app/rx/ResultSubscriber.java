package app.rx;

import io.reactivex.subscribers.ResourceSubscriber;

/**
 * The subscriber a repository's request hands its result to (LiveLceRepository.requestLce): a
 * disposable Flowable subscriber, so the repository can keep it with its other subscriptions.
 */
public abstract class ResultSubscriber<T> extends ResourceSubscriber<T> {
}
