/*
 * Reports one batch upload back to its sink: failure only releases the pending-upload count,
 * success lets the sink delete the sent events.
 */
package analytics.events;

import callbacks.ResultCallback;
import sdk.error.SdkException;

class CompletionCallback implements ResultCallback<Void> {
  final LocationEventSink sink;
  final EventBatch batch;

  CompletionCallback(LocationEventSink sink, EventBatch events) {
    this.sink = sink;
    this.batch = events;
  }

  @Override
  public void onFailure(SdkException e) {
    this.sink.onBatchFailed();
  }

  @Override
  public void onSuccess(Void result) {
    this.sink.onBatchSent(this.batch.getEvents());
  }
}
