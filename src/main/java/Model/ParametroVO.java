package Model;

/**
 * Ticket parameters: the closing message (parametro).
 */
public class ParametroVO {

    private String messa;

    public String getMessa() {
        return messa;
    }

    public void setMessa(String messa) {
        this.messa = messa;
    }
}
