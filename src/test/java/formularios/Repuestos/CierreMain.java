package formularios.Repuestos;

import java.awt.event.WindowEvent;

/**
 * Test helper run in its own JVM: starts the form through main and closes its window as the
 * window's close button does; main's listener must then end the program with 0, else 3.
 */
public class CierreMain {

    public static void main(String[] args) throws Exception {
        FormNewListadoVentaRepuesto form = Ventana.abrir();
        Ventana.edt(() -> {
            form.dispatchEvent(new WindowEvent(form, WindowEvent.WINDOW_CLOSING));
            return null;
        });
        Thread.sleep(20000);
        System.exit(3);
    }
}
