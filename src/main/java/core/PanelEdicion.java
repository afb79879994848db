package core;

import actions.ContextualAction;

import business.Arista;
import business.Grafo;
import business.Resultados;
import business.Vertice;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.JPanel;

import org.apache.log4j.Logger;

import utils.Constantes;
import utils.Utilidades;

/**
 * Drawing panel for the graph, where mouse input creates vertices and edges and selects and moves
 * them. Screen positions are divided by zoom to get graph coordinates, so at zoom 2 a click at
 * (200,100) lands on (100,50).
 */
public class PanelEdicion extends JPanel {

	private static Logger logger = Logger.getLogger(PanelEdicion.class);
	
	/**
	 * Número de versión
	 */
	private static final long serialVersionUID = -923665287819957692L;
	
	/**
	 * Objeto que almacena los mensajes a mostrar al usuario y que cambiará de
	 * idioma según las preferencias del usuario
	 */
	private ResourceBundle mensajes;
	
	/**
	 * Grafo que se está mostrando en el panel.
	 */
	private Grafo grafo = new Grafo();
	
	/**
	 * Panel que muestra el número de vértices, aristas, aristas seleccionadas, etc
	 */
	private PanelInfo panelInfo;
	
	/**
	 * Menú contextual mostrado al hacer click derecho sobre un vértice o arista
	 */
	private MenuContextual menuContextual;
	
	/**
	 * La selección múltiple de vértice está siendo arrastrada 
	 */
	private boolean arrastra;
	
	/**
	 * Punto pulsado por el ratón
	 */
	private Point puntoPulsado;
	
	/**
	 * Vértice pulsado por el ratón
	 */
	private Vertice verticePulsado;
	
	/**
	 * Vértice soltado por el ratón
	 */
	private Vertice verticeSoltado;
	
	/**
	 * Arista pulsada por el ratón
	 */
	private Arista aristaPulsada;
	
	/**
	 * Lista de vertices seleccionados que ya han sido invertidos
	 */
	private ArrayList<Vertice> verticesInvertidosYa;
	
	/**
	 * Nivel de zoom del grafo
	 */
	private double zoom = 1;
	
	/**
	 * Constructor de la clase.
	 * @param pInfo es el panel informativo
	 * @param mC es el menú contextual
	 */
	public PanelEdicion(PanelInfo pInfo, MenuContextual mC) {
		
		this.arrastra = false;
		
		/* Variables */
		this.panelInfo = pInfo;
		this.menuContextual = mC;
		this.verticesInvertidosYa = new ArrayList<Vertice>();
		
		/* Propiedades del panel */
		this.setPreferredSize(new Dimension(Constantes.PANEL_ANCHO, Constantes.PANEL_ALTO));
		this.setBackground(Color.WHITE);
		
		/* Acciones de los botones del menú contextual */
		ContextualAction contextual = new ContextualAction(this, pInfo);
		
		this.menuContextual.getBotonBorrar().addActionListener(contextual);
		this.menuContextual.getBotonMover().addActionListener(contextual);
		this.add(this.menuContextual);
		
		/* Listener que indica las coordenadas del ratón y los vértices seleccionables */
		this.addMouseMotionListener(new MouseMotionAdapter() {
			
			@Override
			public void mouseMoved(MouseEvent e) {
				panelInfo.setPoint(new Point((int)Math.round(e.getPoint().getX()/zoom), (int)Math.round(e.getPoint().getY()/zoom)));
				panelInfo.repaint();
			}
			
			@Override
			public void mouseDragged(MouseEvent e){
				/* Si no estamos en modo escritura no hacemos nada */
				if (panelInfo.getModoEscritura().isEnabled()) {
					
					/* Obtenemos el punto en el que arrastramos el ratón */
					Point punto = e.getPoint();
					
					/* Si se están arrastrando vértices seleccionados nos limitamos a arrastrarlos */
					if (!Utilidades.esVaciaONula(grafo.getVerticesSeleccionados()) && arrastra) {
						
						logger.info("Moviendo vértices");
						
						/* Obtenemos el punto que fue pulsado */
						Point puntoPulsado = verticePulsado.getPunto(); 
						
						/* Obtenemos todos los vértices seleccionados */
						boolean excedePanel = false;
						ArrayList<Vertice> verticesSeleccionados = grafo.getVerticesSeleccionados();
						
						/* Si un vértice excede está fuera del panel no nos permitimos moverlo */
						for (Vertice v : verticesSeleccionados) {
							Point p = v.getPunto();
							if (v == verticePulsado) {
								// The pressed vertex follows the cursor itself, so the cursor has
								// to stay within the panel's unscaled size.
								if (punto.getX()/zoom<0 || punto.getY()/zoom<0 || punto.getX()/zoom>Constantes.PANEL_ANCHO || punto.getY()/zoom>Constantes.PANEL_ALTO) {
									excedePanel = true;
									break;
								}
							} else {
								if (punto.getX()/zoom + p.x - puntoPulsado.getX() < 0 || punto.getY()/zoom + p.y - puntoPulsado.getY() < 0 || punto.getX()/zoom + p.x - puntoPulsado.getX() > Constantes.PANEL_ANCHO || punto.getY()/zoom + p.y - puntoPulsado.getY() > Constantes.PANEL_ALTO) {
									excedePanel = true;
									break;
								}
							}
						}
						
						/* Si no se ha excedido el panel se mueven los vértices */
						if (!excedePanel) {
							for (Vertice v : verticesSeleccionados) {
								Point p = v.getPunto();
								if (v == verticePulsado) {
									v.setPunto(new Point((int)Math.round(punto.getX()/zoom), (int)Math.round(punto.getY()/zoom)));
								} else {
									v.setPunto(new Point((int)Math.round(punto.getX()/zoom + p.x - puntoPulsado.getX()), (int)Math.round(punto.getY()/zoom + p.y - puntoPulsado.getY())));
								}
							}
						}
						
						/* Se vuelve a pintar el panel */
						repaint();
					} else if (verticePulsado == null && !arrastra){
						
						logger.info("Seleccionando vértices arrastrando");
						
						/* Variables */
						Graphics graphics = getGraphics();
						
						/* Si el cursor no está situado sobre un vértice comprobamos si puede realizar una selección múltiple */
						graphics.drawLine(puntoPulsado.x, puntoPulsado.y, punto.x, puntoPulsado.y);
						graphics.drawLine(puntoPulsado.x, puntoPulsado.y, puntoPulsado.x, punto.y);
						graphics.drawLine(puntoPulsado.x, punto.y, punto.x, punto.y);
						graphics.drawLine(punto.x, puntoPulsado.y, punto.x, punto.y);
						// The rectangle is drawn straight onto the screen and is not part of
						// paintComponent, so the next repaint wipes it. Each drag event draws it
						// again.
						graphics.dispose();
						
						/* Marcamos como seleccionables todos los vértices que se encuentren en la región (utilizando un cálculo que comprueba el punto inicial y final) */
						ArrayList<Vertice> vertices = grafo.getVertices();
						// verticesInvertidosYa holds the vertices this drag has toggled. A vertex
						// that leaves the rectangle is toggled back, which restores the selection
						// it had before the drag.
						for (Vertice v : vertices) {
							if (!verticesInvertidosYa.contains(v) && Utilidades.estaDentroRegion(v.getPunto(), puntoPulsado, e.getPoint(), zoom)) {
								grafo.invertirSeleccionVertice(v);
								verticesInvertidosYa.add(v);
							} else if (verticesInvertidosYa.contains(v) && !Utilidades.estaDentroRegion(v.getPunto(), puntoPulsado, e.getPoint(), zoom)){
								grafo.invertirSeleccionVertice(v);
								verticesInvertidosYa.remove(v);
							}
							panelInfo.mostrarNumeroVerticesSeleccionados(grafo.getVerticesSeleccionados().size());
						}
						
						/* Se vuelve a pintar el panel */
						repaint();
					}
				}
			}
		});
		
		/* Listener principal del ratón */
		this.addMouseListener(new MouseAdapter() {
			
			@Override
			public void mousePressed(MouseEvent e) {

				/* Si no estamos en modo escritura no hacemos nada */
				if (panelInfo.getModoEscritura().isEnabled()) {
					
					// This stays in screen pixels, without dividing by zoom, because the selection
					// rectangle is drawn with unscaled graphics. estaDentroRegion receives zoom
					// separately for that reason.
					puntoPulsado = new Point((int)Math.round(e.getPoint().getX()), (int)Math.round(e.getPoint().getY()));
					Point puntoPulsadoZoom = new Point((int)Math.round(e.getPoint().getX()/zoom), (int)Math.round(e.getPoint().getY()/zoom));
					/* Actualizamos si se ha pulsado sobre un vértice o arista (podría ser null) */
					verticePulsado = grafo.obtenerVerticeEnPunto(puntoPulsadoZoom);
					aristaPulsada = grafo.obtenerAristaEnPunto(puntoPulsadoZoom);
					
					/* Se marca que se ha pulsado pero todavía no se ha soltado ningún vértice también puede ser null */
					if (e.getButton()==MouseEvent.BUTTON1 && grafo.getVerticesSeleccionados().contains(verticePulsado)){
						// Dragging moves vertices only when the left button goes down on a vertex
						// that is already selected. A press on empty space starts a rectangle
						// selection instead. A press on an unselected vertex does neither, and
						// releasing over another vertex adds an edge.
						arrastra = true;
					}
				}
			}
			
			@Override
			public void mouseReleased(MouseEvent e) {
				
				/* Si no estamos en modo escritura no hacemos nada */
				if (panelInfo.getModoEscritura().isEnabled()) {
					
					// Clearing the flag and the toggled list here lets the next press start a
					// fresh move or rectangle selection.
					arrastra = false;
					// Reiniciamos la lista de vertices invertidos
					verticesInvertidosYa  = new ArrayList<Vertice>();
					/* Actualizamos si se ha soltado sobre un vértice (podría ser null) */
					verticeSoltado = grafo.obtenerVerticeEnPunto(new Point((int)Math.round(e.getPoint().getX()/zoom), (int)Math.round(e.getPoint().getY()/zoom)));
					
					/* Se comprueba si se debe dibujar una nueva arista, pues se ha pulsado sobre un vértice y bajado también sobre otro (ninguno puede ser null) */
					if (verticePulsado != null && verticeSoltado != null && verticePulsado != verticeSoltado) {
						
						logger.info("Nueva arista añadida");
						
						/* Crea una nueva arista con los vértices */
						Arista a = new Arista(verticePulsado, verticeSoltado, grafo.getAristaId(), false);
						
						/* Se añade la nueva arista al grafo */
						grafo.anadirArista(a);
						panelInfo.mostrarNumeroAristas(grafo.getAristas().size());
						
						/* Se resetea la matriz de resultados */
						Resultados.setMatriz(null);
						
						/* Se vuelve a pintar el panel */
						repaint();
					}
				}
			}
			
			// This depends on verticePulsado and aristaPulsada having been set by the preceding
			// press. A vertex takes precedence when both a vertex and an edge lie under the point.
			@Override
			public void mouseClicked(MouseEvent e) {
				
				/* Si no estamos en modo escritura no hacemos nada */
				if (panelInfo.getModoEscritura().isEnabled()) {
					
					/* Si no se ha pulsado en un vértice ni en una arista se crea un vértice en el punto pulsado */
					if (verticePulsado == null && aristaPulsada == null) {
						
						logger.info("Nuevo vértice añadido");
						
						grafo.anadirVertice(new Vertice(new Point((int)Math.round(e.getPoint().getX()/zoom), (int)Math.round(e.getPoint().getY()/zoom)), grafo.getVerticeId(), false));
						panelInfo.mostrarNumeroVertices(grafo.getVertices().size());
						
						/* Se resetea la matriz de resultados */
						Resultados.setMatriz(null);
					} else if(verticePulsado != null) {
						
						/* Si hay vértices seleccionados pero se ha clickado con el ratón sin la tecla control, se deseleccionan todos los vertices y aristas */
						if (!Utilidades.esVaciaONula(getGrafo().getVerticesSeleccionados()) && !e.isControlDown()) {
							logger.info("Todos los elementos han sido deseleccionados");
							grafo.deseleccionarTodosVertices();
							grafo.deseleccionarTodasAristas();
							panelInfo.mostrarNumeroVerticesSeleccionados(0);
							panelInfo.mostrarNumeroAristasSeleccionadas(0);
						}
						
						/* Si se ha clicado sobre un vertices seleccionado se debe deseleccionar, no está permitido seleccionar vertices repetidos en la lista */
						if (!Utilidades.esVaciaONula(getGrafo().getVerticesSeleccionados()) && grafo.getVerticesSeleccionados().contains(verticePulsado) && e.isControlDown()) {
							// A right click on a vertex that is already selected keeps it
							// selected, so the context menu acts on it.
							if (e.getButton()!=MouseEvent.BUTTON3) {
								logger.info("El vértice ha sido deseleccionado");
								grafo.deseleccionarVertice(verticePulsado);
								panelInfo.mostrarNumeroVerticesSeleccionados(grafo.getVerticesSeleccionados().size());
							}
						} else {
							logger.info("Vértice añadido a seleccionados");
							grafo.seleccionarVertice(verticePulsado);
							panelInfo.mostrarNumeroVerticesSeleccionados(grafo.getVerticesSeleccionados().size());
						}
						
						/* Clickar con el botón derecho mostrará un menú contextual sobre el punto donde se pulsó sobre el vértice */
						if (e.getButton()==MouseEvent.BUTTON3) {
							
							logger.info("Menú contextual mostrado");
							
							// The move button is offered only for vertices. ContextualAction
							// receives the vertex through a static setter before the menu is
							// shown.
							menuContextual.getBotonMover().setVisible(true);
							ContextualAction.setVerticePulsado(verticePulsado);
							add(menuContextual);
							menuContextual.show(menuContextual.getParent(), e.getX(), e.getY());
						}
						
					} else if(aristaPulsada != null) {
						
						/* Si hay aristas seleccionadas pero se ha clickado con el ratón sin la tecla control, se deseleccionan todos los vertices y aristas */
						if (!Utilidades.esVaciaONula(getGrafo().getAristasSeleccionadas()) && !e.isControlDown()) {
							logger.info("Todos los elementos han sido deseleccionados");
							grafo.deseleccionarTodasAristas();
							grafo.deseleccionarTodosVertices();
							panelInfo.mostrarNumeroAristasSeleccionadas(0);
							panelInfo.mostrarNumeroVerticesSeleccionados(0);
						}
						
						/* Si se ha clicado sobre una arista seleccionada se debe deseleccionar, no está permitido seleccionar aristas repetidas en la lista */
						if (!Utilidades.esVaciaONula(getGrafo().getAristasSeleccionadas()) && grafo.getAristasSeleccionadas().contains(aristaPulsada) && e.isControlDown()) {
							if (e.getButton()!=MouseEvent.BUTTON3) {
								logger.info("La arista ha sido deseleccionada");
								grafo.deseleccionarArista(aristaPulsada);
								panelInfo.mostrarNumeroAristasSeleccionadas(grafo.getAristasSeleccionadas().size());
							}
						} else {
							logger.info("Arista añadida a seleccionadas");
							grafo.seleccionarArista(aristaPulsada);
							panelInfo.mostrarNumeroAristasSeleccionadas(grafo.getAristasSeleccionadas().size());
						}
						
						/* Clickar con el botón derecho mostrará un menú contextual sobre el punto donde se pulsó sobre la arista */
						if (e.getButton()==MouseEvent.BUTTON3) {
							
							logger.info("Menú contextual mostrado");
							
							// The move button is hidden for edges, because moving applies only to
							// a vertex.
							menuContextual.getBotonMover().setVisible(false);
							add(menuContextual);
							menuContextual.show(menuContextual.getParent(), e.getX(), e.getY());
						}
					}
					
					/* Se vuelve a pintar el panel */
					repaint();				
				}
			}
		});
	}
	
	/**
	 * Método sobreescrito del JPanel que se encarga de dibujar los vértices y
	 * aristas.
	 */
	@Override
	public void paintComponent(Graphics g){
		
		/* Debido al cambio de escala los valores del ratón difieren por lo que debemos modificar el Graphics2D */
		Graphics2D g2D = (Graphics2D) g;
		
		/* Limpiamos el panel entero antes de escalar */
		super.paintComponent(g2D);
		// Scaling comes after super.paintComponent, so the background is cleared over the whole
		// unscaled panel. The graph is then drawn in its own coordinates and enlarged by zoom.
		g2D.scale(zoom, zoom);
		
		/* Si se ha definido algún vértice */
		if (grafo.getVertices().size() > 0) {
			/* Creamos el gráfico a partir de la lista de vértices y aristas */
			grafo.dibujarGrafo(g2D);
		}
	}
	
	/* ******************** Métodos get/set ******************** */
	/**
	 * @return el grafo actual.
	 */
	public Grafo getGrafo() {
		return this.grafo;
	}
	
	/**
	 * @param g es el grafo que se encarga de modificar.
	 */
	public void setGrafo(Grafo g) {
		this.grafo = g;
		// The new graph receives the panel's current bundle. The bundle is null until setMensajes
		// has been called.
		g.setMensajes(mensajes);
	}
	
	/**
	 * @return los mensajes a mostrar al usuario en el idioma de su preferencia
	 */
	public ResourceBundle getMensajes() {
		return mensajes;
	}

	/**
	 * @param m almacena los mensaje que se mostrarán al usuario
	 */
	public void setMensajes(ResourceBundle m) {
		this.mensajes = m;
		// This keeps the current graph's messages in step with the panel's.
		grafo.setMensajes(mensajes);
	}

	/**
	 * @return el nivel de zoom actual
	 */
	public double getZoom() {
		return zoom;
	}

	/**
	 * @param zoom es el nivel de zoom que se desea tener
	 */
	public void setZoom(double zoom) {
		// Nothing is repainted here, so the caller has to call repaint for the new scale to show.
		this.zoom = zoom;
	}
}
