package utilidades;

/**
 * Check digit of a Paraguayan RUC.
 */
public class CalculoRuc {

    /**
     * Modulo 11: a letter counts as its character code, the digits are weighted 2 to basemax from
     * the right (starting again at 2), and with r the remainder of the sum by 11 the digit is
     * 11 - r when r is above 1, else 0.
     */
    public int Pa_Calcular_Dv_11_A(String numero, int basemax) {
        StringBuilder cifras = new StringBuilder();
        for (char c : numero.trim().toUpperCase().toCharArray()) {
            cifras.append(Character.isDigit(c) ? String.valueOf(c) : String.valueOf((int) c));
        }
        int suma = 0;
        int peso = 2;
        for (int i = cifras.length() - 1; i >= 0; i--) {
            if (peso > basemax) {
                peso = 2;
            }
            suma += (cifras.charAt(i) - '0') * peso;
            peso++;
        }
        int resto = suma % 11;
        return resto > 1 ? 11 - resto : 0;
    }
}
