/*
 * Pulls the first error code out of a business service throwable, using the code-extraction helper
 * inherited from the base error handler. Any other throwable, or one whose error response yields
 * no codes, gives null.
 */
package app.error;

import android.content.Context;

import com.valrevan.service.api.ErrorResponse;
import com.valrevan.service.api.exception.BusinessMacServiceThrowable;

import java.util.List;

public class ErrorMessageMapper extends BaseErrorHandler {
  @Override
  protected String resolveMessage(Throwable throwable) {
    return null;
  }

  public ErrorMessageMapper(Context context) {
    super(context);
  }

  public String getErrorCode(final Throwable throwable) {
    if (throwable instanceof BusinessMacServiceThrowable) {
      BusinessMacServiceThrowable ex = (BusinessMacServiceThrowable) throwable;
      ErrorResponse error = (ErrorResponse) ex.getMacError();
      List<String> codes = getErrorResponseHelper().getErrorCodes(error);
      if (!codes.isEmpty()) {
        // Only the first code, in the list's iteration order, is returned.
        return codes.iterator().next();
      }
    }
    return null;
  }
}
