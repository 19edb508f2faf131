package reportdialog

object IndexedCallback {
    // Kinds 16 and 17 tolerate a missing action; all others require one.
    operator fun invoke(kind: Int, action: (() -> Unit)?): () -> Unit = {
        when (kind) {
            // A null action here does nothing; any other kind throws NullPointerException when the
            // returned lambda runs.
            16, 17 -> action?.invoke()
            else -> action!!.invoke()
        }
    }
}
