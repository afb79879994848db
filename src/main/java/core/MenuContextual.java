/*
 * Builds a popup menu with two items, Borrar then Mover, each given its own MenuContextualUI, the
 * same background colour and an empty border. Their labels stay empty until setMensajes supplies a
 * bundle, using the same ISO-8859-1 to UTF-8 re-decoding. The getters let other code attach the
 * actions.
 */
package core;

import java.awt.Color;
import java.io.UnsupportedEncodingException;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import utils.MenuContextualUI;

public class MenuContextual extends JPopupMenu{

	private static final long serialVersionUID = -8911525675331631854L;
	private ResourceBundle mensajes;

	
	private JMenuItem botonBorrar = new JMenuItem();
	private JMenuItem botonMover;
	
	public MenuContextual() {
		
		//Se configura el aspecto del botón de borrar
		botonBorrar.setName("Borrar");
		botonBorrar.setUI(new MenuContextualUI());
		botonBorrar.setBackground(new Color(189,250,107));
		botonBorrar.setBorder(BorderFactory.createEmptyBorder());
		add(botonBorrar);
		
		botonMover = new JMenuItem();
		botonMover.setName("Mover");
		botonMover.setUI(new MenuContextualUI());
		botonMover.setBackground(new Color(189,250,107));
		botonMover.setBorder(BorderFactory.createEmptyBorder());
		add(botonMover);
	}
	
	
	public void setMensajes(ResourceBundle m)
	{
		this.mensajes = m;
		
		try {
			
			// A missing "Borrar" or "Mover" key throws MissingResourceException, which this catch
			// does not handle.
			botonBorrar.setText(new String(this.mensajes.getString("Borrar").getBytes("ISO-8859-1"),"UTF-8"));
			botonMover.setText(new String(this.mensajes.getString("Mover").getBytes("ISO-8859-1"),"UTF-8"));
			
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	
	
	public JMenuItem getBotonBorrar(){
		return botonBorrar;
	}
	
	public JMenuItem getBotonMover(){
		return botonMover;
	}
}
