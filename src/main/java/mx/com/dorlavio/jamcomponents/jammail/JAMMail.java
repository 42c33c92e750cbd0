/*
 * Sends one HTML message through the configured SMTP server. doConfigMailOfficeNet2 builds the
 * mail session and sender and has to run before doEnviarCorreo; the setters for recipients,
 * subject and body may come in any order. The fields persist after a send, so the same object can
 * send again with changes. doEnviarCorreo assembles a MimeMessage, adds the recipients through
 * doAgrega and hands it to Transport.send, turning any failure into false.
 */
package mx.com.dorlavio.jamcomponents.jammail;

import java.util.Properties;

import jakarta.mail.Authenticator;
import jakarta.mail.Message;
import jakarta.mail.PasswordAuthentication;
import jakarta.mail.Session;
import jakarta.mail.Transport;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeMessage;

import mx.com.dorlavio.jamcomponents.JAMLibKernel;

// Correo HTML por el servidor SMTP de la configuracion (jam.smtp.host y jam.smtp.port)
public class JAMMail {

	private Session sesCorreo = null;
	private InternetAddress adrRemitente = null;
	private String[] arrDirecciones = new String[0];
	private String[] arrDireccionesBCC = new String[0];
	private String cAsunto = "";
	private String cMensaje = "";

	// Sin usuario ni clave envia sin autenticarse; argNombre es el nombre del remitente
	public void doConfigMailOfficeNet2(String argUsuario, String argPassword, String argNombre) throws Exception {
		String cHost = JAMLibKernel.getConfig("jam.smtp.host");
		Properties prpCorreo = new Properties();
		prpCorreo.setProperty("mail.smtp.host", cHost);
		prpCorreo.setProperty("mail.smtp.port", JAMLibKernel.getConfig("jam.smtp.port"));
		// Both timeouts are 10000 ms, so an unreachable server makes the send fail after about ten
		// seconds instead of waiting.
		prpCorreo.setProperty("mail.smtp.connectiontimeout", "10000");
		prpCorreo.setProperty("mail.smtp.timeout", "10000");
		// Authentication is "true" only when a user is given, and only then is an Authenticator
		// passed with that user and password.
		prpCorreo.setProperty("mail.smtp.auth", String.valueOf(argUsuario != null));
		this.sesCorreo = Session.getInstance(prpCorreo, argUsuario == null ? null : new Authenticator() {
			protected PasswordAuthentication getPasswordAuthentication() {
				return new PasswordAuthentication(argUsuario, argPassword);
			}
		});
		// Without a user the sender becomes "jamsoc@" followed by the configured host; argNombre
		// is shown as the display name either way.
		this.adrRemitente = new InternetAddress(argUsuario != null ? argUsuario : "jamsoc@" + cHost, argNombre);
	}

	public void doDirecciones(String[] argDirecciones) {
		this.arrDirecciones = argDirecciones;
	}

	public void doDireccionesBCC(String[] argDirecciones) {
		this.arrDireccionesBCC = argDirecciones;
	}

	public void doAsunto(String argAsunto) {
		this.cAsunto = argAsunto;
	}

	public void doMensajeHTML(String argMensaje) {
		this.cMensaje = argMensaje;
	}

	// Falso si no se pudo enviar (sin servidor, sin destinatarios, direccion mala)
	public boolean doEnviarCorreo() {
		try {
			MimeMessage msgCorreo = new MimeMessage(this.sesCorreo);
			msgCorreo.setFrom(this.adrRemitente);
			doAgrega(msgCorreo, Message.RecipientType.TO, this.arrDirecciones);
			doAgrega(msgCorreo, Message.RecipientType.BCC, this.arrDireccionesBCC);
			// Subject and body are both sent as UTF-8, so accented text keeps its characters.
			msgCorreo.setSubject(this.cAsunto, "UTF-8");
			msgCorreo.setContent(this.cMensaje, "text/html; charset=UTF-8");
			Transport.send(msgCorreo);
			return true;
		} catch (Exception excError) {
			return false;
		}
	}

	// Las direcciones nulas o en blanco se saltan
	private static void doAgrega(MimeMessage argCorreo, Message.RecipientType argTipo, String[] argDirecciones) throws Exception {
		// Addresses are trimmed before parsing, so surrounding spaces in the array do no harm.
		for (String cDireccion : argDirecciones)
			if (cDireccion != null && !cDireccion.trim().isEmpty())
				argCorreo.addRecipient(argTipo, new InternetAddress(cDireccion.trim()));
	}
}
