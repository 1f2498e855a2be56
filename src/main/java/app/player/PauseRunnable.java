/*
 * Shared task that sets the controller's play mode to 2 and sends a PAUSE_GO intent to its
 * service.
 */
package app.player;

public final class PauseRunnable implements Runnable {
    public static final PauseRunnable INSTANCE = new PauseRunnable();

    @Override
    public final void run() {
        PlayerController controller = PlayerController.INSTANCE;
        controller.setPlayMode(2);
        PlayerController.context.startService(controller.createServiceIntent("PAUSE_GO"));
    }
}
