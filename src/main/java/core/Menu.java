/*
 * Builds the application's main Swing menu bar with five top-level menus: Archivo (holding a Nuevo
 * submenu that nests a Particulares submenu), the calculation menu, Extras, Herramientas and
 * Ayuda. The constructor only sets icons, component names, mnemonics, sizes and colours and wires
 * the hierarchy. Every visible label stays empty until setMensajes is given a ResourceBundle. The
 * getters cover every leaf item so callers can attach behaviour, so the expected order is
 * construction, then setMensajes, then listener wiring.
 */
package core;

import java.awt.Color;
import java.awt.Dimension;
import java.io.UnsupportedEncodingException;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

import utils.RutasIconos;

/**
 *  Esta clase crea el comportamiento de la barra de menú principal, incluyendo los submenus
 */
public class Menu extends JMenuBar {

	private static final long serialVersionUID = -6705487733276251699L;
	
	/**
	 * Bundle passed to setMensajes; it is null until that first call and is only read inside that
	 * method.
	 */
	private ResourceBundle mensajes;

	/**
	 * All components are created at declaration so the constructor can configure and nest them in
	 * any order.
	 */
	private JMenu archivo           = new JMenu();
	private JMenu nuevo             = new JMenu();
	private JMenuItem grafo         = new JMenuItem();
	private JMenuItem arbol         = new JMenuItem();
	private JMenu particulares      = new JMenu();
	private JMenuItem ciclo         = new JMenuItem();
	private JMenuItem completo      = new JMenuItem();
	private JMenuItem estrella      = new JMenuItem();
	private JMenuItem rueda         = new JMenuItem();
	private JMenuItem tresDimensiones = new JMenuItem();
	private JSeparator separador1   = new JSeparator();
	private JMenuItem abrir         = new JMenuItem();
	private JMenuItem guardar       = new JMenuItem();
	private JSeparator separador2   = new JSeparator();
	private JMenuItem salir         = new JMenuItem();
	private JMenu calculo           = new JMenu();
	private JMenuItem dimension     = new JMenuItem();
	private JMenuItem detalle       = new JMenuItem();
	private JMenu extras            = new JMenu();
	private JMenuItem matriz        = new JMenuItem();
	private JMenuItem gemelos       = new JMenuItem();
	private JMenuItem dijkstra      = new JMenuItem();
	private JMenu herramientas      = new JMenu();
	private JMenuItem opciones      = new JMenuItem();
	private JMenu ayuda             = new JMenu();
	private JMenuItem tablaContenidos = new JMenuItem();
	private JMenuItem acercaDe      = new JMenuItem();

	
	public Menu() {
		
		//Configuración del menú (ítems, teclas de aceleración configuradas y colores de fondo)
		archivo.setMnemonic('A');

		// Each icon is looked up on the classpath through RutasIconos. getResource yields null for
		// a missing path and ImageIcon then fails, so every path used here must exist as a
		// packaged resource or building the menu bar aborts.
		grafo.setIcon(new ImageIcon(getClass().getClassLoader().getResource(RutasIconos.Grafo)));
		// The component name is an identifier separate from the displayed text, which is only set
		// later in setMensajes.
		grafo.setName("Grafo");
		
		arbol.setIcon(new ImageIcon(getClass().getClassLoader().getResource(RutasIconos.Arbol)));
		arbol.setName("Arbol");
		
		ciclo.setIcon(new ImageIcon(getClass().getClassLoader().getResource(RutasIconos.Ciclo)));
		ciclo.setName("Ciclo");
		
		completo.setIcon(new ImageIcon(getClass().getClassLoader().getResource(RutasIconos.Completo)));
		completo.setName("Completo");
		
		estrella.setIcon(new ImageIcon(getClass().getClassLoader().getResource(RutasIconos.Estrella)));
		estrella.setName("Estrella");
		
		rueda.setIcon(new ImageIcon(getClass().getClassLoader().getResource(RutasIconos.Rueda)));
		rueda.setName("Rueda");
		
		abrir.setIcon(new ImageIcon(getClass().getClassLoader().getResource(RutasIconos.Abrir)));
		abrir.setName("Abrir");
		// A 125x25 preferred size keeps this item 25 pixels high whatever its text or icon.
		abrir.setPreferredSize(new Dimension(125,25));
		
		// Particulares is itself a JMenu nested inside Nuevo, so its 150-pixel preferred width and
		// mnemonic apply to the submenu entry shown in the Nuevo popup.
		particulares.setPreferredSize(new Dimension(150,25));
		particulares.setMnemonic('P');
		
		guardar.setIcon(new ImageIcon(getClass().getClassLoader().getResource(RutasIconos.Guardar)));
		guardar.setName("Guardar");
		
		salir.setIcon(new ImageIcon(getClass().getClassLoader().getResource(RutasIconos.Salir)));
		salir.setName("Salir");
		
		calculo.setMnemonic('D');
		
		dimension.setIcon(new ImageIcon(getClass().getClassLoader().getResource(RutasIconos.DimensionGrafo)));
		dimension.setName("Dimension");
		dimension.setPreferredSize(new Dimension(150,25));
		
		detalle.setIcon(new ImageIcon(getClass().getClassLoader().getResource(RutasIconos.Detalle)));
		
		extras.setMnemonic('E');
		
		matriz.setIcon(new ImageIcon(getClass().getClassLoader().getResource(RutasIconos.Matriz)));
		matriz.setName("Matriz");
		
		gemelos.setIcon(new ImageIcon(getClass().getClassLoader().getResource(RutasIconos.Gemelos)));
		
		dijkstra.setIcon(new ImageIcon(getClass().getClassLoader().getResource(RutasIconos.Dijkstra)));
		dijkstra.setName("Dijkstra");
		
		tresDimensiones.setIcon(new ImageIcon(getClass().getClassLoader().getResource(RutasIconos.tresD)));
		tresDimensiones.setName("3D");
		
		herramientas.setMnemonic('H');
		
		opciones.setIcon(new ImageIcon(getClass().getClassLoader().getResource(RutasIconos.Opciones)));
		
		// setMnemonic with a char maps lowercase letters to their uppercase key code, so 'y'
		// behaves the same as 'Y'.
		ayuda.setMnemonic('y');
		
		tablaContenidos.setIcon(new ImageIcon(getClass().getClassLoader().getResource(RutasIconos.Ayuda)));
		tablaContenidos.setName("Ayuda");
		
		acercaDe.setIcon(new ImageIcon(getClass().getClassLoader().getResource(RutasIconos.Acerca)));
		acercaDe.setName("AcercaDe");
		
		
		
		// For a JMenu the colour goes on its popup, the panel that drops down, rather than on the
		// menu title; the leaf items inside get the same colour directly.
		archivo.getPopupMenu().setBackground(new Color(48,175,255));
		nuevo.getPopupMenu().setBackground(new Color(48,175,255));
		grafo.setBackground(new Color(48,175,255));
		arbol.setBackground(new Color(48,175,255));
		particulares.getPopupMenu().setBackground(new Color(48,175,255));
		ciclo.setBackground(new Color(48,175,255));
		completo.setBackground(new Color(48,175,255));
		estrella.setBackground(new Color(48,175,255));
		rueda.setBackground(new Color(48,175,255));
		tresDimensiones.setBackground(new Color(48,175,255));
		separador1.setBackground(new Color(155,255,250));
		abrir.setBackground(new Color(48,175,255));
		guardar.setBackground(new Color(48,175,255));
		separador2.setBackground(new Color(155,255,250));
		salir.setBackground(new Color(48,175,255));
		calculo.getPopupMenu().setBackground(new Color(48,175,255));
		dimension.setBackground(new Color(48,175,255));
		detalle.setBackground(new Color(48,175,255));
		extras.getPopupMenu().setBackground(new Color(48,175,255));
		matriz.setBackground(new Color(48,175,255));
		gemelos.setBackground(new Color(48,175,255));
		dijkstra.setBackground(new Color(48,175,255));
		herramientas.getPopupMenu().setBackground(new Color(48,175,255));
		opciones.setBackground(new Color(48,175,255));
		ayuda.getPopupMenu().setBackground(new Color(48,175,255));
		tablaContenidos.setBackground(new Color(48,175,255));
		acercaDe.setBackground(new Color(48,175,255));
		
		// The bar itself gets a colour distinct from the popups behind the top-level menu titles.
		setBackground(new Color(172,213,215));

		// Nuevo shows Grafo and Arbol first and the Particulares submenu last, giving the path
		// Archivo > Nuevo > Particulares > item for the four special graph kinds.
		nuevo.add(grafo);
		nuevo.add(arbol);
		particulares.add(ciclo);
		particulares.add(completo);
		particulares.add(estrella);
		particulares.add(rueda);
		nuevo.add(particulares);
		

		//Agrega items al menu
		archivo.add(nuevo);
		// The two separators split Archivo into three groups: Nuevo, then Abrir and Guardar, then
		// Salir.
		archivo.add(separador1);
		archivo.add(abrir);
		archivo.add(guardar);
		archivo.add(separador2);
		archivo.add(salir);
		calculo.add(dimension);
		calculo.add(detalle);
		extras.add(matriz);
		extras.add(gemelos);
		extras.add(dijkstra);
		// The 3D item sits in Extras after Dijkstra, not with the particular graph kinds it was
		// styled next to.
		extras.add(tresDimensiones);
		herramientas.add(opciones);
		ayuda.add(tablaContenidos);
		ayuda.add(acercaDe);
		// The order of these add calls is the left-to-right order of the menus on the bar.
		add(archivo);
		add(calculo);
		add(extras);
		add(herramientas);
		add(ayuda);
	}
	
	
	/**
	 * Stores the bundle and relabels every menu and item from it. Each call overwrites all labels,
	 * so calling it again with another bundle switches language. A key absent from the bundle
	 * throws MissingResourceException out of this method, leaving the later labels unchanged.
	 */
	public void setMensajes(ResourceBundle m)
	{
		this.mensajes = m;
		

		//Establece en el menu superior los strings correctos a utilizar, según el archivo de mensajes internacionalizados también obtenido.
		try{
			// Each value is encoded back to ISO-8859-1 bytes and decoded as UTF-8, which repairs
			// text whose UTF-8 bytes were read as Latin-1. For example, a stored "ú" read as the
			// two chars "Ãº" gives bytes C3 BA, which decode to "ú"; ASCII text passes through
			// unchanged.
			archivo.setText(new String(this.mensajes.getString("Archivo").getBytes("ISO-8859-1"),"UTF-8"));
			nuevo.setText(new String(this.mensajes.getString("Nuevo").getBytes("ISO-8859-1"),"UTF-8"));
			grafo.setText(new String(this.mensajes.getString("Grafo").getBytes("ISO-8859-1"),"UTF-8"));
			arbol.setText(new String(this.mensajes.getString("Arbol").getBytes("ISO-8859-1"),"UTF-8"));
			// Keys are case-sensitive and do not all match the component names; this one, like
			// "extras" and "opciones", is lowercase.
			particulares.setText(new String(this.mensajes.getString("particulares").getBytes("ISO-8859-1"),"UTF-8"));
			ciclo.setText(new String(this.mensajes.getString("GrafoCiclo").getBytes("ISO-8859-1"),"UTF-8"));
			completo.setText(new String(this.mensajes.getString("GrafoCompleto").getBytes("ISO-8859-1"),"UTF-8"));
			estrella.setText(new String(this.mensajes.getString("ArbolEstrella").getBytes("ISO-8859-1"),"UTF-8"));
			rueda.setText(new String(this.mensajes.getString("GrafoRueda").getBytes("ISO-8859-1"),"UTF-8"));
			tresDimensiones.setText(new String(this.mensajes.getString("3D").getBytes("ISO-8859-1"),"UTF-8"));
			abrir.setText(new String(this.mensajes.getString("Abrir").getBytes("ISO-8859-1"),"UTF-8"));
			guardar.setText(new String(this.mensajes.getString("Guardar").getBytes("ISO-8859-1"),"UTF-8"));
			salir.setText(new String(this.mensajes.getString("Salir").getBytes("ISO-8859-1"),"UTF-8"));
			calculo.setText(new String(this.mensajes.getString("DimensionMetrica").getBytes("ISO-8859-1"),"UTF-8"));
			dimension.setText(new String(this.mensajes.getString("CalcularDimension").getBytes("ISO-8859-1"),"UTF-8"));
			detalle.setText(new String(this.mensajes.getString("Detalle").getBytes("ISO-8859-1"),"UTF-8"));
			extras.setText(new String(this.mensajes.getString("extras").getBytes("ISO-8859-1"),"UTF-8"));
			matriz.setText(new String(this.mensajes.getString("MatrizDist").getBytes("ISO-8859-1"),"UTF-8"));
			gemelos.setText(new String(this.mensajes.getString("GemelosAdy").getBytes("ISO-8859-1"),"UTF-8"));
			dijkstra.setText(new String(this.mensajes.getString("Dijkstra").getBytes("ISO-8859-1"),"UTF-8"));
			herramientas.setText(new String(this.mensajes.getString("Configuracion").getBytes("ISO-8859-1"),"UTF-8"));
			opciones.setText(new String(this.mensajes.getString("opciones").getBytes("ISO-8859-1"),"UTF-8"));
			// The Ayuda menu and its table-of-contents item both read the "Ayuda" key, so they
			// show the same label.
			ayuda.setText(new String(this.mensajes.getString("Ayuda").getBytes("ISO-8859-1"),"UTF-8"));
			tablaContenidos.setText(new String(this.mensajes.getString("Ayuda").getBytes("ISO-8859-1"),"UTF-8"));
			acercaDe.setText(new String(this.mensajes.getString("Acerca").getBytes("ISO-8859-1"),"UTF-8"));
		}
		catch(UnsupportedEncodingException e){
			// Every Java runtime must support both charsets, so this branch is not expected to
			// run. If it did, labels set before the failure would stay and the rest would keep
			// their old text.
			e.printStackTrace();
		}
		
	}
	
	
	//funciones para acceder al ítem de cada menú para asociar el comportamiento correcto
	public JMenuItem getAbrirItem(){
		// Getters return the live components held by the bar, so listeners added to them act on
		// the items the user sees.
		return abrir;
	}
	public JMenuItem getGuardarMItem(){
		return guardar;
	}
	public JMenuItem getDistancias(){
		return matriz;
	}
	public JMenuItem getGemelos(){
		return gemelos;
	}
	public JMenuItem getDijkstra(){
		return dijkstra;
	}
	public JMenuItem getDimension(){
		return dimension;
	}
	public JMenuItem getDetalle(){
		return detalle;
	}
	public JMenuItem getSalir(){
		return salir;
	}
	public JMenuItem getOpciones(){
		return opciones;
	}
	public JMenuItem getTablaContenidos(){
		return tablaContenidos;
	}
	public JMenuItem getAcercaDe(){
		return acercaDe;
	}
	public JMenuItem getGrafo(){
		return grafo;
	}
	public JMenuItem getArbol(){
		return arbol;
	}
	public JMenuItem getCiclo(){
		return ciclo;
	}
	public JMenuItem getCompleto(){
		return completo;
	}
	public JMenuItem getEstrella(){
		return estrella;
	}
	public JMenuItem getRueda(){
		return rueda;
	}
	public JMenuItem getTresDimensiones(){
		return tresDimensiones;
	}
	
}
