package app.mfa

import com.valrevan.service.api.mfa.MfaDetailsResult
import com.valrevan.service.api.mfa.MfaService
import com.valrevan.service.api.mfa.model.MfaActivityDetailsWithResponseDto
import com.valrevan.service.api.mfa.model.MfaConfirmationDto
import com.valrevan.service.api.mfa.model.TaskDetailsWrapperDto
import java.util.concurrent.TimeUnit
import p00.v_2
import p00.z_2

/**
 * Both mappers reach the service through this repository's private mfaService, which nested
 * classes are allowed to read.
 */
class MfaRepositoryImpl internal constructor(
    private val mfaService: MfaService
) {

    /**
     * Loads the authorisations for the event of the given payment details, followed by its payment tasks.
     * Emits the details unchanged when no event id can be extracted.
     */
    class PaymentAuthorisationMapper(
        private val extractEventId: (MfaDetailsResult) -> String?,
        private val repository: MfaRepositoryImpl,
        private val paymentRepoGetAuthResultTimeout: Long,
        private val applyAuthorizationsToDetails: (MfaDetailsResult, Any) -> Unit,
        private val loadPaymentTasks: (MfaDetailsResult, List<*>) -> Unit

    ) : (MfaDetailsResult) -> z_2<MfaDetailsResult> {

        /**
         * The authorisation timeout is in milliseconds, and payment tasks are loaded for the same
         * event id whose authorisations were fetched.
         */
        override fun invoke(paymentDetails: MfaDetailsResult): z_2<MfaDetailsResult> {
            val evenId: String? = extractEventId(paymentDetails)
            return evenId?.let {
                repository.mfaService.getAuthorisations(it)
                    .J(ApplyAuthorisationCallback(paymentDetails, applyAuthorizationsToDetails))
                    .m(paymentRepoGetAuthResultTimeout, TimeUnit.MILLISECONDS)
                    .A(LoadPaymentTasksCallback(repository, it, loadPaymentTasks))
            } ?: v_2.I(paymentDetails)
        }
    }


    /**
     * The caller supplies the confirmation request itself, and this class runs it against the
     * repository's service under a millisecond timeout before fetching task details.
     */
    class ConfirmationTaskLoader(
        private val confirmationCallback: (MfaService, MfaConfirmationDto) -> v_2<MfaActivityDetailsWithResponseDto>,
        private val repository: MfaRepositoryImpl,
        private val paymentRepoGetAuthResultTimeout: Long,
        private val originActivityDetailCallback: (MfaActivityDetailsWithResponseDto) -> String?,
        private val paymentAuthRequestTaskLoad: (MfaActivityDetailsWithResponseDto, List<*>) -> Unit
    ) : (MfaConfirmationDto) -> z_2<MfaActivityDetailsWithResponseDto> {
        override fun invoke(mfaConfirmationDto: MfaConfirmationDto): z_2<MfaActivityDetailsWithResponseDto> {
            return confirmationCallback(repository.mfaService, mfaConfirmationDto)
                .m(paymentRepoGetAuthResultTimeout, TimeUnit.MILLISECONDS)
                .A(TaskDetailsFetcher(originActivityDetailCallback, repository, paymentAuthRequestTaskLoad))

        }

        class TaskDetailsFetcher(private val originActCallback: (MfaActivityDetailsWithResponseDto) -> String?, private val repository: MfaRepositoryImpl, private val attachTaskDetailsToEvent: (MfaActivityDetailsWithResponseDto, List<*>) -> Unit) : (MfaActivityDetailsWithResponseDto) -> z_2<MfaActivityDetailsWithResponseDto> {

            /**
             * When no event id is found, the response is emitted as is and no task request is
             * made. Otherwise tasks are always requested as CONFIRMED_PAYMENT for that event.
             */
            override fun invoke(requestAndResponse: MfaActivityDetailsWithResponseDto): z_2<MfaActivityDetailsWithResponseDto> {
                // uses the originActCallback to retrieve the event id
               return originActCallback(requestAndResponse)?.let { eventId ->
                    repository.mfaService.getTaskDetails(eventId, MfaService.GetTasksAtEvent.CONFIRMED_PAYMENT)
                        .J( TaskDataAttacher(requestAndResponse, attachTaskDetailsToEvent) )
                        .Q(requestAndResponse)
                } ?: v_2.I(requestAndResponse)
            }

            /**
             * The output is the dto captured at construction, so the task data reaches it only
             * through the callback.
             */
            class TaskDataAttacher(private val dto: MfaActivityDetailsWithResponseDto, private val attachTaskDetailsToEvent: (MfaActivityDetailsWithResponseDto, List<*>) -> Unit) : (TaskDetailsWrapperDto) -> MfaActivityDetailsWithResponseDto {
                override fun invoke(taskDetailsWrapper: TaskDetailsWrapperDto): MfaActivityDetailsWithResponseDto {

                    // A null data list skips the callback entirely rather than passing an empty
                    // list.
                    taskDetailsWrapper.data?.let { taskDetails ->
                        attachTaskDetailsToEvent(dto, taskDetails)
                    }
                    return dto
                }

            }
        }
    }
}
