package Util;

import Model.UsuarioVO;

/**
 * A window that receives the logged-in user.
 */
public interface InterfaceSeguridad {

    void Login(int usuario, boolean login, UsuarioVO usu);
}
