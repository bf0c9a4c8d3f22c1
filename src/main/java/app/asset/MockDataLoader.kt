/*
 * Serves mock responses as RxJava Maybe, Single or Completable streams read from asset files. If a
 * controller exists and is enabled, each request is queued as a MockSelection whose listener later
 * loads the file the user picks, on a new thread. Otherwise a file name is built from the default
 * name, the suffix or the given name, and loaded at once on the subscribing thread. Loading maps
 * the name through customConfig and sleeps for the delay. It then throws a registered error,
 * throws a converted error for names starting with "error", or deserializes the file. knownErrors
 * lives in the companion, so every instance shares it.
 */
package app.asset

import app.serialization.Serializer
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import io.reactivex.Single

class MockDataLoader(
  private val mSerializer: Serializer,
  private val mFileManager: AssetFileAccess,
  private val controller: MockController?,
  private val mDefaultFileName: String,
  private val delay: Int,
  mKnownErrors: Map<String, Throwable>,
  private val customConfig: Map<String, String>,
  private val errorConverter: ExceptionConverter
) {

  init {
    // The map is shared, so entries from each constructed loader pile up and later ones replace
    // earlier values for the same key.
    knownErrors.putAll(mKnownErrors)
  }

  // Entries whose key ends the folder name win over those matching the file name
  private fun findMatchingValue(folderName: String, fileName: String, map: Map<String, String>): String {
    // For example, with keys "user" to "a.json" and "b.json" to "c.json", folder "api/user" and
    // file "b.json" give "a.json". With no matching key the file name itself comes back, and with
    // several matches the map's first value is used.
    val casePriorityMap: Map<String, String> =
      map.filterKeys { folderName.endsWith(it) }.takeIf(Map<String, String>::isNotEmpty)
        ?: map.filterKeys { fileName.endsWith(it) }

    return if (casePriorityMap.isNotEmpty()) casePriorityMap.values.first() else fileName
  }

  @Throws(Throwable::class)
  private fun <T> loadMockData(
    delay: Int,
    folderName: String,
    fileName: String,
    clazz: Class<T>
  ): T? {

    val entryName = findMatchingValue(folderName, fileName, customConfig)

    val configPath = "$folderName/$entryName"

    timber.log.Timber.tag("MockAssetManager").d("Load mock data from:$configPath as ${clazz.simpleName}")
    // This blocks the current thread, which on the direct path is the subscriber's thread.
    Thread.sleep(delay.toLong())

    // Simulate error
    if (knownErrors.containsKey(entryName)) {
      // A registered error name throws before any file is read.
      throw knownErrors[entryName]!!
    }

    if (entryName.startsWith("error")) {
      val json = mFileManager.readFile(configPath)
      timber.log.Timber.tag("MockAssetManager").d("Loaded mock data from $configPath:$json")

      // The status code is read from names like error_404 and error_404_x
      val regex = Regex("^error_(\\d{3})")
      // Group 0 is the whole match and the last group is the digits, so "error_404_x" gives 404. A
      // name like "error.json" gives 0.
      val code = regex.find(entryName)?.groups?.lastOrNull()?.value?.toInt() ?: 0
      throw errorConverter.convert(json!!, code)
    }

    val content = mFileManager.readFile(configPath)
      .also { timber.log.Timber.tag("MockAssetManager").d("Loaded mock data from $configPath:$it") }

    return mSerializer.deserialize(clazz, content!!)
  }

  private fun <T> emitResult(
    fileName: String,
    delay: Int,
    emitter: MaybeEmitter<in T>,
    folderName: String,
    clazz: Class<T>
  ) {
    try {
      val data = loadMockData(delay, folderName, fileName, clazz)
      // Null data completes the Maybe empty instead of emitting.
      if (!emitter.isDisposed()) {
        data?.let {
          emitter.onSuccess(it)
        } ?: run {
          emitter.onComplete()
        }
      }
    } catch (throwable: Throwable) {
      if (!emitter.isDisposed()) {
        emitter.onError(throwable)
      }
    }
  }

  /**
   * When the Maybe completes empty, toSingle signals NoSuchElementException.
   */
  fun <T> loadSingle(clazz: Class<T>, folderName: String, suffix: String? = null): Single<T> =
    loadMaybe(clazz, folderName, suffix).toSingle()

  /**
   * The file is deserialized as Unit and the value is dropped, keeping only success or error.
   */
  fun loadCompletable(folderName: String, suffix: String? = null): Completable =
    loadMaybe(Unit::class.java, folderName, suffix).ignoreElement()

  fun <T> loadMaybe(
    clazz: Class<T>,
    folderName: String,
    suffix: String?,
    fileName: String? = null
  ): Maybe<T> {
    return Maybe.create { emitter: MaybeEmitter<T> ->
      controller?.takeIf(MockController::isEnabled)?.apply {
        enqueue(MockSelection(folderName).apply {
          delay = this@MockDataLoader.delay
          this.suffix = mDefaultFileName
          fileNames = mFileManager.listFiles(folderName)!!
          errorMap = knownErrors
          clickListener = DelayedFileCallback(
            emitter = emitter,
            clazz = clazz,
            loader = this@MockDataLoader,
            folderName = folderName
          )
        })
      } ?: run {
        // Examples: default "default.json" with suffix "_2" gives "default_2.json" (every dot is
        // replaced). fileName "x" with that default gives "x.json", but any other default name
        // wins over fileName.
        val newName = when {
          fileName != null -> if (mDefaultFileName != "default.json") {
            mDefaultFileName
          } else {
            "$fileName.json"
          }

          suffix != null -> mDefaultFileName.replace(".", "$suffix.")

          else -> mDefaultFileName
        }
        emitResult(newName, delay, emitter, folderName, clazz)
      }
    }
  }

  class DelayedFileCallback<T>(
    private val loader: MockDataLoader,
    private val emitter: MaybeEmitter<in T>,
    private val folderName: String,
    private val clazz: Class<T>
  ) : MockSelection.ItemClickListener {

    /**
     * A fresh thread keeps the delay sleep and file read off the caller's thread.
     */
    override fun onClick(fileName: String, delay: Int) {
      Thread {
        loader.emitResult(fileName, delay, emitter, folderName, clazz)
      }.start()
    }
  }

  companion object {

    private val knownErrors = HashMap<String, Throwable>()
  }
}
