package javax.swing;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Text field for a decimal amount, such as the exchange rate typed in CAMBIO. It starts as "0,00"
 * and lets only digits, ',' and '.' be typed.
 */
public class jTextFieldDouble extends JTextField {

    public jTextFieldDouble() {
        super("0,00");
        setHorizontalAlignment(JTextField.RIGHT);
        addKeyListener(new KeyAdapter() {
            @Override
            public void keyTyped(KeyEvent e) {
                char c = e.getKeyChar();
                if (!Character.isDigit(c) && c != ',' && c != '.' && !Character.isISOControl(c)) {
                    e.consume();
                }
            }
        });
    }
}
