/*
 * Serves two roles through untyped fields that are cast differently by each method. As a result
 * callback it wraps the payload Surface in a SurfaceResult for the receiver consumer. As a
 * source-info provider it extends the receiver's list with an entry for the payload cursor's
 * parent group. Fields of the wrong type for a method make its casts throw ClassCastException.
 */
package camera.session;

import android.view.Surface;

import checks.Assertions;

import collections.ListUtils;

import futures.ResultCallback;

import inspection.SourceInfoProvider;

import java.util.List;

import runtime.GroupCursor;

import tooling.SourceInfoEntry;

import util.ResultConsumer;

/** Reports surface results to a consumer, or prepends source info to a provider's list. */
public final class CameraSurfaceSession implements ResultCallback, SourceInfoProvider {

  public final Object receiver;
  public final Object payload;

  public CameraSurfaceSession(Object receiver, Object payload) {
    this.receiver = receiver;
    this.payload = payload;

  }

  @Override
  public void onSuccess(Object result) {

    ResultConsumer consumer = (ResultConsumer) this.receiver;
    Surface surface = (Surface) this.payload;
    consumer.accept(new SurfaceResult(0, surface));

  }

  @Override
  public void onFailure(Throwable t) {

    // Failure is still reported to the consumer, with code 1 instead of the success code 0, after
    // asserting that the cause was a request cancellation.
    Assertions.check("Camera surface session should only fail with request cancellation. Instead failed due to:\n" + t, t instanceof SurfaceRequestCancelledException);
    ResultConsumer consumer = (ResultConsumer) this.receiver;
    Surface surface = (Surface) this.payload;
    consumer.accept(new SurfaceResult(1, surface));

  }

  @Override
  public List sourceInfo(Integer key) {

    List providerInfo = ((SourceInfoProvider) this.receiver).sourceInfo(null);
    GroupCursor cursor = (GroupCursor) this.payload;
    int parentGroup = cursor.parentGroup;
    // With a negative parent group no entry is added, and the receiver's list is returned as is.
    if (parentGroup < 0) {
      return providerInfo;
    } else {
      return ListUtils.combine(SourceInfoEntry.create(cursor, key, parentGroup, cursor.anchorIndex(cursor.groups, parentGroup)), providerInfo);
    }
  }

}
