package Model;

/**
 * User handed in by the login; the form only passes it on.
 */
public class UsuarioVO {

}
