/*
 * Base screen that asks for location permission, with a presenter making the decisions and this
 * fragment acting as its view. Button taps go to the presenter, the presenter calls back through
 * the view overrides, and those results are relayed to the host activity's
 * OnLocationPermissionListener. The presenter is attached only while the fragment is resumed. A
 * result for request code 1 makes the presenter re-check the permission state.
 */
package injection

abstract class LocationPermissionFragment : au.com.valrevan.view.MvpFragment(), view.ImageAttachmentView {

    @javax.inject.Inject
    lateinit var presenter: app.location.permission.LocationPermissionPresenter

    private var listener: OnLocationPermissionListener? = null

    abstract fun injectDependencies(context: android.content.Context)

    /**
     * Injection must come first so that presenter is set. A host activity that lacks the listener
     * causes a ClassCastException naming that activity.
     */
    override fun onAttachToContext(context: android.content.Context) {
        injectDependencies(context)
        super.onAttachToContext(context)
        try {
            listener = activity as OnLocationPermissionListener
        } catch (e: ClassCastException) {
            throw ClassCastException(activity.toString() + " must implement " + OnLocationPermissionListener::class.java.simpleName)
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.onAttach(this)
    }

    override fun onPause() {
        super.onPause()
        presenter.onDetach()
    }

    // Request code 1 is handled in onRequestPermissionsResult
    override fun requestPermissions(permissions: Array<String>) {
        requestPermissions(permissions, 1)
    }

    // True if a rationale should be shown for any of the permissions
    override fun hasPermissions(permissions: Array<String>): Boolean =
        permissions.any { shouldShowRequestPermissionRationale(it) }

    override fun onLocationAllowed() {
        listener?.onLocationAllowed()
    }

    override fun onLocationDeferred() {
        listener?.onLocationDeferred()
    }

    override fun onLocationDenied() {
        listener?.onLocationDenied()
    }

    override fun onLocationNotNow() {
        listener?.onLocationNotNow()
    }

    /**
     * requireContext throws IllegalStateException if called while the fragment is not attached.
     */
    override fun getViewContext(): android.content.Context =
        requireContext()

    /**
     * The grant array is not read and other request codes are ignored; only checkPermissionState
     * is called.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == 1) {
            presenter.checkPermissionState()
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that presenter callbacks after detach reach no activity.
        listener = null
    }

    override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: android.os.Bundle?): android.view.View? {
        val view = inflater.inflate(resource.ids.R.layout.fragment_location_permission, container, false)
        // The two strings are joined with nothing between them, so any spacing must be inside the
        // resources.
        view.findViewById<android.widget.TextView>(resource.ids.R.id.text_description).text =
                getResourceString(resource.ids.R.string.location_permission_description) + getResourceString(resource.ids.R.string.location_permission_description_suffix)

        view.findViewById<android.view.View>(resource.ids.R.id.button_primary).setOnClickListener(this::onAllowClick)
        view.findViewById<android.view.View>(resource.ids.R.id.button_deny).setOnClickListener(this::onDenyClick)

        return view
    }

    private fun onAllowClick(view: android.view.View) {
        presenter.requestPermissions()
    }

    private fun onDenyClick(view: android.view.View) {
        presenter.onLocationSkipped()
    }

    /**
     * Each method is called from the same-named view override above.
     */
    interface OnLocationPermissionListener {
        fun onLocationAllowed()
        fun onLocationDeferred()
        fun onLocationDenied()
        fun onLocationNotNow()
    }

    companion object
}
