/*
 * Uses BaseAction unchanged, so executing it only saves the given status and action.
 */
package app.download.core.action

class IdleAction : BaseAction() {

}
