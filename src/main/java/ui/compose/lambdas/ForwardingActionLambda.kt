package ui.compose.lambdas

// Runs the action; kind 2 reports the call as handled by returning true.
class ForwardingActionLambda(private val kind: Int, private val action: () -> Unit) : Function0<Any?> {
  override fun invoke(): Any? {
    // Both paths run the action once; only the return value differs.
    if (kind == 2) {
      action()
      return true
    }
    action()
    return Unit
  }
}
