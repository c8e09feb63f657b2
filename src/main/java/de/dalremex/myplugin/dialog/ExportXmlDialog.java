/*
 * Builds an XML description of an architectural diagram, writes it to a file the user picks, and
 * can then check that file against a schema. Browser stores a base path. Save walks the diagram's
 * components and writes one of three kinds of XML for each, chosen by the component's getSt()
 * value: a plain component, a structural profile or a dynamic reconfiguration profile. Validate
 * hands the written file and a schema file to SchemaValidator. Save has to run before Validate,
 * because Save sets the schema folder and the struct and reconf flags that Validate reads. The
 * Export helpers all write to the writer that Save opened, and several of them leave an element
 * open for their caller to close.
 */
package de.dalremex.myplugin.dialog;

import de.uni_paderborn.fujaba.app.FrameMain;
import de.uni_paderborn.fujaba.gui.comp.FujabaDialog;
import de.uni_paderborn.fujaba.uml.UMLProject;
import de.dalremex.myplugin.XML.SchemaValidator;
import de.dalremex.myplugin.metamodel.ArchitecturalDiagram;
import de.dalremex.myplugin.metamodel.MyComponent;
import de.dalremex.myplugin.metamodel.MyConnection;
import de.dalremex.myplugin.metamodel.MyEdge;
import de.dalremex.myplugin.metamodel.MyInterfaceProvided;
import de.dalremex.myplugin.metamodel.MyInterfaceRequired;
import de.dalremex.myplugin.metamodel.MyPort;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * A modal dialog built on FujabaDialog. The fields below carry state from one button handler to
 * the next: the chosen path, the schema folder and the flags for which kinds of profile were
 * written.
 */
public class ExportXmlDialog extends FujabaDialog {
	JButton browser ;
	/**
	 * Set to true at the start of every Save click and never set back to false, so getNameFile
	 * returns the text field's content only after the first Save.
	 */
	boolean save =false;
	/**
	 * The absolute path chosen in the file chooser, without an extension; Save appends ".xml". It
	 * is assigned together with the text field, so Save, which needs a non-empty text field, reads
	 * it only after it has been set.
	 */
	String nomfichi;
	
	/**
	 * Every write of this field in the shown code comes right after it is set to "Delegation";
	 * assembly connectors write the word "Assembly" as a literal instead.
	 */
	String type ="Assembly";

	/**
	 * Read-only, so only the file chooser can fill it. Its text, with ".xml" appended, is both the
	 * file Save writes and the file Validate checks.
	 */
	JTextField pathTextField;
	/**
	 * The object passed to the constructor. If it is an Iterator, the first Save replaces it with
	 * the iterator's first element, and later Saves reuse that element.
	 */
	Object source;

	 JButton validateButton;
	 JButton saveButton;
	 JButton browserButton;
	 FrameMain frameMain ;
	 /**
	  * Set to true by Save when it writes a structural profile and never reset. Validate tests
	  * this flag before reconf, so when both are set only the structural schema is used.
	  */
	 boolean struct =false;
	 boolean reconf =false;
	 /**
	  * Schema folder, built by Save from the diagram's path as diagram path, then plugins, then
	  * ArchitecturalProfil. It stays null until a Save has handled a diagram.
	  */
	 String path ;

	/**
	 * Builds the layout and wires each of the three buttons to its handler method. Nothing is
	 * exported until the user clicks.
	 */
	public ExportXmlDialog(JFrame frame,Object source) {
		super(frame, "XML Validation", true);

		this.source=source;

		JPanel mainPanel = new JPanel(new BorderLayout());
		// BoxLayout needs the container it lays out, so it can only be created once the panel
		// exists. It replaces the BorderLayout passed in the constructor call, stacking the path
		// panel above the action panel.
		mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));

		JPanel pathPanel = new JPanel(new BorderLayout());
		pathPanel.setBorder(new TitledBorder("XML path"));
		Dimension d = new Dimension(500, 150);
		mainPanel.setPreferredSize(d);
		Dimension dr = new Dimension(100, 30);
		pathPanel.setPreferredSize(dr);

		JPanel actionPanel = new JPanel(new BorderLayout());
		actionPanel.setBorder(new TitledBorder(""));

		JPanel buttonPanel = new JPanel(new FlowLayout());
		browserButton = new JButton("Browser");
		validateButton = new JButton("Validate");
		buttonPanel.add(validateButton);


		saveButton = new JButton("Save");
		buttonPanel.add(saveButton);


		pathTextField = new JTextField();
		// The user cannot type a path, so the field changes only through the Browser handler.
		pathTextField.setEditable(false);

		

		pathPanel.add(pathTextField,BorderLayout.CENTER);
		pathPanel.add(browserButton,BorderLayout.EAST);

		// pack it all together and add to dialog
		actionPanel.add(buttonPanel, BorderLayout.CENTER);
		// The OK, Cancel and Help button panel comes from the FujabaDialog base class and sits
		// below the Validate and Save buttons.
		actionPanel.add(guiPanelOkCancelHelp(), BorderLayout.SOUTH);

		mainPanel.add(pathPanel);
		mainPanel.add(actionPanel);

		Container container = getContentPane();
		container.setLayout(new BorderLayout());
		// mainPanel goes in the north slot, so it keeps its preferred height instead of stretching
		// to fill the dialog.
		container.add(BorderLayout.NORTH, mainPanel);
		container.validate();

		// that's default for help ..
		getButtonHelp().setVisible(false);

		// register listeners here
		browserButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				browserButtonActionPerformed(evt);
			}
		});

		saveButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				saveButtonactionPerformed(evt);
			}
		});

		validateButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				validateButtonactionPerformed(e);
			}
		});

		// pack sizes the dialog from its components' preferred sizes, mostly the 500 by 150 set on
		// mainPanel.
		pack();
	

	}

	  /**
	   * The schema is chosen from the flags that Save set. If Save has not written a structural or
	   * reconfiguration profile, neither flag is true and nothing is validated. With the text
	   * "model", the file "model.xml" is checked.
	   */
	  public void validateButtonactionPerformed(ActionEvent e){
		  SchemaValidator valid =new SchemaValidator();
		
		  if(struct==true){
			   // The schema path is joined with the platform's separator, as the folder built in save.
			   valid.Test((pathTextField.getText())+".xml",(path+File.separator+"StructuralProfil.xsd"));
			    }
		  else if(reconf==true){
			  // Reached only when no structural profile has been written in this dialog, because
			  // struct is tested first.
			  valid.Test((pathTextField.getText())+".xml",(path+File.separator+"Dynamic.xsd"));
		  }
			  
		}
	 
	  


	/**
	 * Lets the user pick a base file name. Save later appends ".xml" to the absolute path of that
	 * choice.
	 */
	public void browserButtonActionPerformed(ActionEvent evt) {
		// This local variable hides the field of the same name, so the dialog's exported object is
		// not touched here.
		Object source = evt.getSource();

		if (source == browserButton) {

			// The chooser starts at the current project's file when the project has one.
			File file = UMLProject.get().getFile();
			if (file == null) {
				// A project that has no file yet falls back to the working directory.
				file = new File(System.getProperty("user.dir"), "");

			}

			JFileChooser selecteurFichier = new JFileChooser();
			// When the given file is not a directory, JFileChooser opens its parent folder, and
			// setSelectedFile then preselects the file itself.
			selecteurFichier.setCurrentDirectory(file);
			selecteurFichier.setSelectedFile(file);

			// On cancel or error the earlier choice, if any, stays in nomfichi and the text field.
			int returnVal = selecteurFichier.showSaveDialog(FrameMain.get());
			if (returnVal == JFileChooser.APPROVE_OPTION) {

				// The absolute path is kept so the written file does not depend on the working
				// directory.
				nomfichi = selecteurFichier.getSelectedFile().getAbsolutePath();
				pathTextField.setText(nomfichi);

			}
		}
	}

	/**
	 * Writes the XML for the dialog's source object to the chosen path plus ".xml". Each component
	 * of the diagram is handled according to its getSt() value. Errors are shown in a message box,
	 * and the method then returns without rethrowing.
	 */
	public void saveButtonactionPerformed(ActionEvent e) {

		OutputStream fout;
		OutputStream bout;
		OutputStreamWriter out = null;
				
		// Has to come first: getNameFile returns the text field only while save is true.
		save = true;

		// Since save was just set, this test comes down to whether a path has been chosen.
		if (getSave() == true && !getNameFile().equals("") ) {

			try {
			

				// FileOutputStream creates the file or empties an existing one. This happens even
				// when source turns out not to be a diagram, which then leaves an empty file.
				fout = new FileOutputStream(nomfichi + ".xml");
				bout = new BufferedOutputStream(fout);
				// The writer encodes in UTF-8, which matches the encoding named in the XML
				// declaration below.
				out = new OutputStreamWriter(bout, "UTF-8");
				
				// When given an iterator, only its first element is exported, and the field keeps
				// that element for later Saves.
				if (source instanceof Iterator) {
					Iterator iter1 = (Iterator) source;
					if (iter1.hasNext())
						source = iter1.next();
				}

				// Any other source type produces no content.
				if (source instanceof ArchitecturalDiagram) {
					ArchitecturalDiagram theDiagram = (ArchitecturalDiagram) source;
					
					// Validate joins this folder with the schema file names, so a Save has to set
					// it before validation can work.
					path=theDiagram.getPath()+File.separator+"plugins"+File.separator+"ArchitecturalProfil";
					
					Iterator iter2 = theDiagram.iteratorOfComponent();

					// The XML declaration is written once, before the first component.
					out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
							+ "\r\n");
					
					// Three independent tests follow. Each compares getSt() with a different
					// string, so a component matches at most one of them.
					while (iter2.hasNext()) {
						MyComponent theComponent = (MyComponent) iter2.next();
						/**
						 * export component from the configuration
						 */
						if (theComponent.getSt().equals("component")) {
							// Export_Component leaves the Component element open. Ports,
							// subcomponents and connectors are nested in it until the closing tag
							// at the end of this branch.
							Export_Component(theComponent, out);
							Export_Port(theComponent, out, theDiagram);
							Export_SubComponent(theDiagram, theComponent, out);
							// The delegations of this component, kept in its own sub-component diagram.
							Iterator iter_connect = theComponent.getSubcomponentDiagram().iteratorOfConnector();

							// Only connectors marked as delegation are written; any other
							// connector in the sub-component diagram is skipped.
							while (iter_connect.hasNext()) {
								MyConnection theConnection = (MyConnection) iter_connect.next();

								if (theConnection.isDelegation()) {
									// Sets the shared field that the next write reads, so every
									// connector here is labelled Delegation.
									type = "Delegation";

									out.write("<Connector " + "Type=" + "\"" + type + "\"" + ">" + "\r\n");
									out.write("<NameConnector " + "NameConnector=" + "\""
											+ theConnection.getName() + "\"" + "/>" + "\r\n");
									out.write("</Connector>" + "\r\n");
								}
							}
							

							// connector ASSEMBLY==== edge in the diagram
							Iterator iter_edge = theDiagram.iteratorOfEdge();
							// This runs once per "component" component, so each such element
							// repeats the full list of the diagram's edges.
							while (iter_edge.hasNext()) {
								MyEdge theEdge = (MyEdge) iter_edge.next();

								// Each edge is one Connector element, written as the delegations above.
								out.write("<Connector " + "Type=" + "\"Assembly\"" + ">" + "\r\n");
								out.write("<NameConnector " + "NameConnector=" + "\""
										+ theEdge.getName() + "\"" + "/>" + "\r\n");
								out.write("</Connector>" + "\r\n");
							}
							// Closes the Component element opened by Export_Component above.
							out.write("  </Component>" + "\r\n");
						}
						
					

						/**
						 * export structural profile from the configuration
						 */
						if (theComponent.getSt().equals("structuralname")) {
							
							// Tells Validate to use the structural schema.
							struct=true;
								// structuralprofil
							String namecomponent_struct = theComponent.getName();
							

							// The root element is named ProjectName and carries the schema
							// location that Validate also uses, so the file refers to the same
							// schema it is checked against.
							out.write("<ProjectName " + "xmlns:xsi="
									+ "\"http://www.w3.org/2001/XMLSchema-instance\""
									+ " xsi:noNamespaceSchemaLocation=" + "\""
									+ path+File.separator+"StructuralProfil.xsd" + "\""+ ">" + "\r\n");
							// An inner element with the same name holds the current project's name
							// as an attribute.
							out.write("    <ProjectName " + "ProjectName="
									+ "\"" + UMLProject.get().getName() + "\"" + "/>"
									+ "\r\n");
							out.write("   <StructuralProfil>" + "\r\n");
							out.write("          <StructuralName "
									+ "StructuralName=" + "\""
									+ namecomponent_struct + "\"" + "/>" + "\r\n");
							// Direct children of the structural component are either structural
							// features or guard sets; children with any other getSt() value are
							// skipped.
							Iterator iter_sub = theComponent.iteratorOfSubcomponents();

							while (iter_sub.hasNext()) {
								MyComponent subCompo = (MyComponent) iter_sub.next();

								// structural feature=== subcomponent
								if (subCompo.getSt().equals("structuralfeature")) {
									// A structural feature wraps each of its own children as a
									// full Component, with ports and one level of subcomponents,
									// followed by the connectors that Export_Connector collects
									// from that feature.
									out.write("       <StructuralFeature>" + "\r\n");
									// includes in the component in
									// structural feature
									Iterator iterSub = subCompo.iteratorOfSubcomponents();
									// Export_Component leaves each element open, and it is closed
									// right after its ports and subcomponents.
									while (iterSub.hasNext()) {
										MyComponent subCompoInter = (MyComponent) iterSub
												.next();
										Export_Component(subCompoInter, out);
										Export_Port(subCompoInter, out, theDiagram);
										Export_SubComponent(theDiagram,
												subCompoInter, out);
										out.write("			</Component>" + "\r\n");
									}// fin iterSub

									// Connector in the structural feature

									Export_Connector(subCompo, out);
									out.write("       </StructuralFeature>"
											+ "\r\n");

								}// fin structuralfeature

								/**
								 * export constraints
								 */

								if (subCompo.getSt().equals("guards")) {
									// Guard constraints are written as they are met among the
									// children, so their place in the output follows the order of
									// the subcomponents.
									Export_Guards(subCompo, out);

								}

							}// fin iter_sub
							out.write("  </StructuralProfil>" + "\r\n");
							out.write("</ProjectName>" + "\r\n");
						}

				
						/**
						 * export dynamic profile
						 */

				

						if (theComponent.getSt().equals(
								"reconfigurationoperation")) {
							// Tells Validate to use the dynamic schema, unless a structural
							// profile was also written.
							reconf = true;
							
							String namecomponent_reg = theComponent.getName();
							// Same root layout as the structural profile, but pointing at the
							// dynamic schema.
							out.write("<ProjectName " + "xmlns:xsi="
									+ "\"http://www.w3.org/2001/XMLSchema-instance\""
									+ " xsi:noNamespaceSchemaLocation=" + "\""
									+ path+File.separator+"Dynamic.xsd" + "\""+ ">" + "\r\n");
							out.write("	<ProjectName " + "ProjectName="
									+ "\"" + UMLProject.get().getName() + "\"" + "/>"
									+ "\r\n");
							out.write("	<DynamicProfil>" + "\r\n");
						
							out.write("		<ReconfigurationOperation>" + "\r\n");

							out.write("			<Name " + "Name="
									+ "\"" + namecomponent_reg + "\"" + "/>" + "\r\n");

							// DynamicFeature contains three sections: Require_Preserve, Insert and
							// Require_Delete. Each section is filled in two passes over the
							// DynamicFeature children, one for components and one for connectors.
							// A child component's section is chosen by the x coordinate of its
							// first diagram object.
							out.write("			<DynamicFeature>" + "\r\n");
							Iterator iter_pres = theComponent.iteratorOfSubcomponents();

							// Preserve=== subcomponent
							while (iter_pres.hasNext()) {
								MyComponent subCompo = (MyComponent) iter_pres.next();
								// The opening tag is written once for each DynamicFeature child.
								// The matching closing tag is written in the second pass below, so
								// the tags pair up by the number of such children.
								if (subCompo.getSt().equals("DynamicFeature")) {
									Iterator iter_compo1 = subCompo
											.iteratorOfSubcomponents();
									

									
									out.write("			<Require_Preserve>"
											+ "\r\n");
									while (iter_compo1.hasNext()) {

										MyComponent subCompo_1 = (MyComponent) iter_compo1
												.next();
										// Preserve band, 200 < x < 400, with strict comparisons. A
										// component at x = 300 is placed here. One at exactly 200
										// or 400, or at 600 or more, falls into no section at all.
										if ((subCompo_1.getFirstFromFSAObjects().getLocation().getX() > 200)
												&& (subCompo_1
														.getFirstFromFSAObjects()
														.getLocation().getX() < 400)) {
											
											out.write("			<Component>"
													+ "\r\n");
											// The component is named through the diagram's
											// TestName applied to its full name, the same naming
											// used for ports and interfaces.
											out
													.write("			<NameComponent NameComponent="
															+ "\""
															+ theDiagram
																	.TestName(subCompo_1
																			.getFullName())
															+ "\"" + "/>"
															+ "\r\n");

											// The reconfiguration port writer puts the interface
											// type in a child element instead of an attribute.
											Export_Port_Reconf(subCompo_1, out,
													theDiagram);
											Export_SubComponent(theDiagram,
													subCompo_1, out);
											out.write("			</Component>"
													+ "\r\n");

										}// fin if
									}// fin while iter_compol
								}// fin DynamicFeature
							}// fin iter_pres

							// Connector in the component Preserve

							Iterator iter_pres_1 = theComponent
									.iteratorOfSubcomponents();

							// Second pass over the same children. It writes the connectors of the
							// preserve band and then closes Require_Preserve.
							while (iter_pres_1.hasNext()) {
								MyComponent subCompo = (MyComponent) iter_pres_1
										.next();

								if (subCompo.getSt().equals("DynamicFeature")) {
									Iterator iter_compo1 = subCompo
											.iteratorOfSubcomponents();
									
								
									while (iter_compo1.hasNext()) {

										MyComponent subCompo_1 = (MyComponent) iter_compo1
												.next();

										// The same band test as the first pass, written with its
										// two sides in the other order.
										if ((subCompo_1.getFirstFromFSAObjects().getLocation().getX() < 400)
												&& (subCompo_1
														.getFirstFromFSAObjects()
														.getLocation().getX() > 200)) {

											// Only components that have subcomponents are asked
											// for the connectors of their sub-component diagram.
											if (subCompo_1
													.sizeOfSubcomponents() != 0) {
												Iterator iter_connect = subCompo_1
														.getSubcomponentDiagram()
														.iteratorOfConnector();
												while (iter_connect.hasNext()) {

													MyConnection theConnection = (MyConnection) iter_connect
															.next();

													if (theConnection
															.isDelegation()) {
														type = "Delegation";

														// Connectors in the dynamic profile use child
														// elements for name and type, where the structural
														// profile and plain components use attributes.
														out.write("<Connector>"
																+ "\r\n");
														out
																.write("<NameConnector>"
																		+ theConnection
																				.getName()
																		+ "</NameConnector>"
																		+ "\r\n");
														out
																.write("<TypeConnector>"
																		+ type
																		+ "</TypeConnector>"
																		+ "\r\n");

														out.write("</Connector>"
																+ "\r\n");

													}// if is delegation
												}// fin while
											}// size != 0

										}// fin if
									}// fin while iter_compo1

									// Edges are taken from the DynamicFeature's own sub-component
									// diagram and filtered by the location of their first diagram
									// object, using the same band as the components.
									Iterator it_edge = subCompo
											.getSubcomponentDiagram()
											.iteratorOfEdge();
									while (it_edge.hasNext()) {
										MyEdge edge = (MyEdge) it_edge.next();

										if (edge.getFirstFromFSAObjects().getLocation().getX() < 400
												&& edge.getFirstFromFSAObjects()
														.getLocation().getX() > 200) {
											out.write("			<Connector>"
													+ "\r\n");
											out
													.write("			<NameConnector>"
															+ edge.getName()
															+ "</NameConnector>"
															+ "\r\n");

											out
													.write("			<TypeConnector>Assembly</TypeConnector>"
															+ "\r\n");

											out.write("			</Connector>"
													+ "\r\n");
										}

									}// fin while it_edge

									// Only the first child of this DynamicFeature is passed on.
									// Its component diagram supplies the interfaces that are
									// paired into assembly connectors. 200 selects the band 200 <
									// x < 400.
									Iterator iter_compo_interface = theComponent
											.iteratorOfSubcomponents();

									while (iter_compo_interface.hasNext()) {

										MyComponent subCompo_interf = (MyComponent) iter_compo_interface
												.next();

										// Compares by identity, so this inner loop only finds the
										// DynamicFeature already held in subCompo. It then runs
										// the interface step once for that child.
										if (subCompo_interf == subCompo) {
											Iterator iter_compo_5 = subCompo_interf
													.iteratorOfSubcomponents();
											// A DynamicFeature without children produces no
											// interface connectors.
											if (iter_compo_5.hasNext()) {
												MyComponent subCompo_5 = (MyComponent) iter_compo_5
														.next();											
												ExportConnectInterface(
														subCompo_5, out,
														theDiagram, 200);

											}										
										}
									}// fin iter_interface

									// Closes the Require_Preserve that the first pass opened for
									// this DynamicFeature.
									out.write("			</Require_Preserve>"
											+ "\r\n");

								}// fin if DunamicFeature
							}// fin iter_pres_1
							
							
							// insert
							Iterator iter_ins = theComponent
									.iteratorOfSubcomponents();

							// Insert section, built the same way as Require_Preserve but for the
							// band 400 < x < 600.
							while (iter_ins.hasNext()) {

								MyComponent subCompo = (MyComponent) iter_ins
										.next();

								if (subCompo.getSt().equals("DynamicFeature")) {
									Iterator iter_compo1 = subCompo
											.iteratorOfSubcomponents();
									
									// Opened once for each DynamicFeature and closed in the
									// connector pass below.
									out.write("			<Insert>" + "\r\n");
									while (iter_compo1.hasNext()) {

										MyComponent subCompo_1 = (MyComponent) iter_compo1
												.next();
										// Example: x = 450 belongs here; x = 400 and x = 600
										// belong to no section.
										if ((subCompo_1.getFirstFromFSAObjects().getLocation().getX() > 400)
												&& (subCompo_1
														.getFirstFromFSAObjects()
														.getLocation().getX() < 600)) {
											

											out.write("			<Component>"
													+ "\r\n");
											out
													.write("			<NameComponent NameComponent="
															+ "\""
															+ theDiagram
																	.TestName(subCompo_1
																			.getFullName())
															+ "\"" + "/>"
															+ "\r\n");

											Export_Port_Reconf(subCompo_1, out,
													theDiagram);
											Export_SubComponent(theDiagram,
													subCompo_1, out);
											out.write("			</Component>"
													+ "\r\n");

										}// fin if
									}// fin while iter_compol
								}// fin DynamicFeature
							}// fin iter_ins

							// Connector in the component Inser

							Iterator iter_ins_1 = theComponent
									.iteratorOfSubcomponents();

							// Second pass for the insert band: delegations, edges, then interface
							// connectors.
							while (iter_ins_1.hasNext()) {
								MyComponent subCompo = (MyComponent) iter_ins_1
										.next();

								if (subCompo.getSt().equals("DynamicFeature")) {
									Iterator iter_compo1 = subCompo
											.iteratorOfSubcomponents();
									
								

									while (iter_compo1.hasNext()) {

										MyComponent subCompo_1 = (MyComponent) iter_compo1
												.next();
										// The same band test as the first insert pass.
										if ((subCompo_1.getFirstFromFSAObjects().getLocation().getX() < 600)
												&& (subCompo_1
														.getFirstFromFSAObjects()
														.getLocation().getX() > 400)) {
											if (subCompo_1
													.sizeOfSubcomponents() != 0) {
												Iterator iter_connect = subCompo_1
														.getSubcomponentDiagram()
														.iteratorOfConnector();
												while (iter_connect.hasNext()) {

													MyConnection theConnection = (MyConnection) iter_connect
															.next();

													if (theConnection
															.isDelegation()) {
														type = "Delegation";

														out.write("<Connector>"
																+ "\r\n");
														out
																.write("<NameConnector>"
																		+ theConnection
																				.getName()
																		+ "</NameConnector>"
																		+ "\r\n");
														out
																.write("<TypeConnector>"
																		+ type
																		+ "</TypeConnector>"
																		+ "\r\n");

														out.write("</Connector>"
																+ "\r\n");

													}// if is delegation
												}// fin while
											}// size != 0

										}// fin if
									}// fin while iter_compo1

									// Edges of the DynamicFeature's own diagram, filtered to 400 <
									// x < 600.
									Iterator it_edge = subCompo
											.getSubcomponentDiagram()
											.iteratorOfEdge();
									while (it_edge.hasNext()) {
										MyEdge edge = (MyEdge) it_edge.next();

										if (edge.getFirstFromFSAObjects()
												.getLocation().getX() < 600
												&& edge
														.getFirstFromFSAObjects()
														.getLocation().getX() > 400) {
											out.write("			<Connector>"
													+ "\r\n");
											out
													.write("			<NameConnector>"
															+ edge.getName()
															+ "</NameConnector>"
															+ "\r\n");

											out
													.write("			<TypeConnector>Assembly</TypeConnector>"
															+ "\r\n");

											out.write("			</Connector>"
													+ "\r\n");
										}

									}// fin it_edge

									Iterator iter_compo_interface = theComponent
											.iteratorOfSubcomponents();

									while (iter_compo_interface.hasNext()) {

										MyComponent subCompo_interf = (MyComponent) iter_compo_interface
												.next();

										if (subCompo_interf == subCompo) {
											Iterator iter_compo_5 = subCompo_interf
													.iteratorOfSubcomponents();
											if (iter_compo_5.hasNext()) {
												MyComponent subCompo_5 = (MyComponent) iter_compo_5
														.next();
												
												// With position 400, ExportConnectInterface starts
												// clusters only at provided interfaces with 400 < x
												// < 600.
												ExportConnectInterface(
														subCompo_5, out,
														theDiagram, 400);

											}
										}

									}// fin iter_interface
									// Closes the Insert opened in the first pass.
									out.write("			</Insert>" + "\r\n");

								}// fin if DunamicFeature
							}// fin iter_ins_1
							
							// require_delete
							Iterator iter = theComponent
									.iteratorOfSubcomponents();
							// Require_Delete section. Its components have only an upper bound on
							// x.
							while (iter.hasNext()) {

								MyComponent subCompo = (MyComponent) iter
										.next();

								if (subCompo.getSt().equals("DynamicFeature")) {
									Iterator iter_compo1 = subCompo
											.iteratorOfSubcomponents();
									
									// Opened once for each DynamicFeature and closed at the end of
									// the connector pass.
									out
											.write("			<Require_Delete>"
													+ "\r\n");
									while (iter_compo1.hasNext()) {

										MyComponent subCompo_1 = (MyComponent) iter_compo1
												.next();

										// x < 200 with no lower bound, so components at negative x
										// also land here.
										if ((subCompo_1.getFirstFromFSAObjects().getLocation().getX() < 200)) {

											out.write("			<Component>"
													+ "\r\n");

											out
													.write("			<NameComponent NameComponent="
															+ "\""
															+ theDiagram
																	.TestName(subCompo_1
																			.getFullName())
															+ "\"" + "/>"
															+ "\r\n");

											Export_Port_Reconf(subCompo_1, out,
													theDiagram);
											Export_SubComponent(theDiagram,
													subCompo_1, out);
											out.write("			</Component>"
													+ "\r\n");

										}// fin if
									}// fin while iter_compol
								}// fin DynamicFeature
							}// fin iter

							// Connector in the component Require_Delete

							Iterator iter_1 = theComponent
									.iteratorOfSubcomponents();

							while (iter_1.hasNext()) {
								MyComponent subCompo = (MyComponent) iter_1
										.next();

								if (subCompo.getSt().equals("DynamicFeature")) {
									Iterator iter_compo1 = subCompo
											.iteratorOfSubcomponents();
									
									

									while (iter_compo1.hasNext()) {

										MyComponent subCompo_1 = (MyComponent) iter_compo1
												.next();
										// The same test as the first delete pass, so the connector
										// pass sees the same components.
										if ((subCompo_1.getFirstFromFSAObjects().getLocation().getX() < 200)) {
											if (subCompo_1
													.sizeOfSubcomponents() != 0) {
												Iterator iter_connect = subCompo_1
														.getSubcomponentDiagram()
														.iteratorOfConnector();
												while (iter_connect.hasNext()) {

													MyConnection theConnection = (MyConnection) iter_connect
															.next();

													if (theConnection
															.isDelegation()) {
														type = "Delegation";

														out.write("<Connector>"
																+ "\r\n");
														out
																.write("<NameConnector>"
																		+ theConnection
																				.getName()
																		+ "</NameConnector>"
																		+ "\r\n");
														out
																.write("<TypeConnector>"
																		+ type
																		+ "</TypeConnector>"
																		+ "\r\n");

														out.write("</Connector>"
																+ "\r\n");

													}// if is delegation
												}// fin while
											}// size != 0

										}// fin if
									}// fin while iter_compol

									Iterator it_edge = subCompo
											.getSubcomponentDiagram()
											.iteratorOfEdge();
									while (it_edge.hasNext()) {
										MyEdge edge = (MyEdge) it_edge.next();

										// Edges are filtered the same way, with x < 200 and no
										// lower bound.
										if (edge.getFirstFromFSAObjects().getLocation().getX() < 200) {
											out.write("			<Connector>"
													+ "\r\n");
											out
													.write("			<NameConnector>"
															+ edge.getName()
															+ "</NameConnector>"
															+ "\r\n");

											out
													.write("			<TypeConnector>Assembly</TypeConnector>"
															+ "\r\n");

											out.write("			</Connector>"
													+ "\r\n");
										}

									}// fin it_edge

									Iterator iter_compo_interface = theComponent
											.iteratorOfSubcomponents();

									while (iter_compo_interface.hasNext()) {

										MyComponent subCompo_interf = (MyComponent) iter_compo_interface
												.next();

										if (subCompo_interf == subCompo) {
											Iterator iter_compo_5 = subCompo_interf
													.iteratorOfSubcomponents();
											if (iter_compo_5.hasNext()) {
												MyComponent subCompo_5 = (MyComponent) iter_compo_5
														.next();
												// With position 0, interface clusters start only at
												// provided interfaces with 0 < x < 200. This is
												// narrower than the component test above, which also
												// accepts x at or below 0.
												ExportConnectInterface(
														subCompo_5, out,
														theDiagram, 0);

											}
										}

									}// fin iter_interface
									// Closes the Require_Delete opened in the first pass.
									out
											.write("			</Require_Delete>"
													+ "\r\n");

								}// fin if DunamicFeature
							}// fin iter_1

							// Print the Component DynamicFeature
							out.write("         </DynamicFeature>" + "\r\n");

							// Print constraints
							Iterator iter_guard = theComponent
									.iteratorOfSubcomponents();
							// Guards are written after all three sections, inside
							// ReconfigurationOperation but outside DynamicFeature.
							while (iter_guard.hasNext()) {

								MyComponent subCompo = (MyComponent) iter_guard
										.next();
								if (subCompo.getSt().equals("guards")) {
									Export_Guards(subCompo, out);

								}
							}

							// Print the Component Reconfiguration operation

							out.write("		</ReconfigurationOperation>"
									+ "\r\n");
						// end for reconfiguration operation
							out.write("	</DynamicProfil>" + "\r\n");
							// Closes the root element opened for this reconfiguration component.
							out.write("	</ProjectName>" + "\r\n");
						}

					}
				}
				// Flushes the buffered bytes and closes the file. The close in finally then has no
				// further effect, since closing a Writer a second time does nothing.
				out.flush();
				out.close();
			} catch (FileNotFoundException ex) {
				// Raised when the target file cannot be created or opened, for example when the
				// folder does not exist.
				JOptionPane.showMessageDialog(null, ex.getMessage(), "Erreur",
						JOptionPane.ERROR_MESSAGE);
			} catch (IOException ex) {
				// Raised by a write or close that fails inside this method. The helpers catch
				// their own IOExceptions and show them separately.
				JOptionPane.showMessageDialog(null, ex.getMessage(), "Erreur",
						JOptionPane.ERROR_MESSAGE);
			} finally {
				// Also closed when writing stopped part way.
				try {
					if (out != null)
						out.close();
				} catch (IOException ex) {
				}
			}
		} else if (getNameFile().equals("")) {

			// Reached only when no path has been chosen yet, because save is always true at this
			// point.
			JOptionPane.showMessageDialog(null,
					"You must select a path file before", "Erreur",
					JOptionPane.ERROR_MESSAGE);

		}

	}

	/**
	 * Reports whether Save has been clicked at least once on this dialog.
	 */
	public boolean getSave() {
		return save;
	}

	/**
	 * Returns the chosen path only after a Save click; before that it returns "", whatever the
	 * text field holds.
	 */
	public String getNameFile() {
		if (save)
			return pathTextField.getText();
		return "";
	}

	// methode d'exportation des composants

	public void Export_Component(MyComponent compo, OutputStreamWriter out) {

		// Opens a Component element and writes its plain name. The caller has to write the closing
		// tag after adding ports and other content.
		String namecomponent = compo.getName();
		
		try {

			out.write("			<Component>" + "\r\n");
			out.write("				<NameComponent " + "NameComponent=" + "\"");
			out.write(namecomponent);
			out.write("\"" + "/>" + "\r\n");

		} catch (IOException ex) {
			JOptionPane.showMessageDialog(null, ex.getMessage(), "Erreur",
					JOptionPane.ERROR_MESSAGE);
		}
	}

	// methode d'exportation des sous composants

	public void Export_SubComponent_compo(ArchitecturalDiagram diag,
			MyComponent compo, OutputStreamWriter out) {

		// Unlike Export_Component, the subcomponent's full name is used and passed through the
		// diagram's TestName.
		String namesubCompoS = compo.getFullName();

		String name = diag.TestName(namesubCompoS);

		try {

			// The element is left open; Export_SubComponent adds the ports and the closing tag.
			out.write("				<Component>" + "\r\n");
			out.write("					<NameComponent "
					+ "NameComponent=" + "\"" + name + "\"" + "/>" + "\r\n");

		} catch (IOException ex) {
			JOptionPane.showMessageDialog(null, ex.getMessage(), "Erreur",
					JOptionPane.ERROR_MESSAGE);
		}

	}

	/**
	 * Writes each direct subcomponent with its ports. It goes only one level deep: the
	 * subcomponents' own subcomponents are not visited.
	 */
	public void Export_SubComponent(ArchitecturalDiagram diag, MyComponent compo,
			OutputStreamWriter out) {

		try {

			Iterator iterSubCompo = compo.iteratorOfSubcomponents();
			while (iterSubCompo.hasNext()) {
				MyComponent compoS = (MyComponent) iterSubCompo.next();

				// The opening tag and name, then the ports, then the close below; this order makes
				// the Component element well nested.
				Export_SubComponent_compo(diag, compoS, out);
				Export_Port(compoS, out, diag);

				out.write("				</Component>" + "\r\n");
			}
		} catch (IOException ex) {
			JOptionPane.showMessageDialog(null, ex.getMessage(), "Erreur",
					JOptionPane.ERROR_MESSAGE);
		}

	}

	// methode d'exportation des ports

	public void Export_Port(MyComponent compo, OutputStreamWriter out,
			ArchitecturalDiagram diag) {

		try {

			// A component without ports writes nothing here.
			Iterator iter = compo.iteratorOfPorts();
			while (iter.hasNext()) {
				MyPort port = (MyPort) iter.next();

				out.write("				<Port>" + "\r\n");
				out.write("					<NamePort " + "NamePort=" + "\"");
				// The port name comes from TestName on its full name and is reused as the prefix
				// of each interface name.
				String name = diag.TestName(port.getFullName());

				out.write(name);
				out.write("\"" + "/>" + "\r\n");

				// affichage des interfaces provided
				Export_IP(port, out, diag);

				// affichage des interfaces required
				Export_IR(port, out, diag);

				// Closes the Port after the provided interfaces, then the required ones.
				out.write("				</Port>" + "\r\n");

			}

		} catch (IOException ex) {
			JOptionPane.showMessageDialog(null, ex.getMessage(), "Erreur",
					JOptionPane.ERROR_MESSAGE);
		}

	}

	// methode d'exportation des ports de la reconfiguration

	public void Export_Port_Reconf(MyComponent compo, OutputStreamWriter out,
			ArchitecturalDiagram diag) {

		try {

			// Same structure as Export_Port, but the interfaces are written by the reconfiguration
			// variants.
			Iterator iter = compo.iteratorOfPorts();
			while (iter.hasNext()) {
				MyPort port = (MyPort) iter.next();

				out.write("				<Port>" + "\r\n");
				out.write("					<NamePort " + "NamePort=" + "\"");
				String name = diag.TestName(port.getFullName());

				out.write(name);
				out.write("\"" + "/>" + "\r\n");

				// affichage des interfaces provided
				Export_IP_Reconf(port, out, diag);

				// affichage des interfaces required
				Export_IR_Reconf(port, out, diag);

				// Closes the Port after all its interfaces.
				out.write("				</Port>" + "\r\n");

			}

		} catch (IOException ex) {
			JOptionPane.showMessageDialog(null, ex.getMessage(), "Erreur",
					JOptionPane.ERROR_MESSAGE);
		}

	}

	// methode d'exportation des Interfaces provided

	public void Export_IP(MyPort port, OutputStreamWriter out,
			ArchitecturalDiagram diag) {

		try {

			// The port's provided interfaces are strings in a Vector, and each one becomes a
			// separate Interface element.
			for (int i = 0; i < port.getInterfaceProvided().size(); i++) {
				String ip = (String) port.getInterfaceProvided().elementAt(i);

				out.write("				<Interface " + "Type=" + "\""
						+ "Provided" + "\"" + ">" + "\r\n");

				out.write("						<NameInterface "
						+ "NameInterface=" + "\"");
				String name = diag.TestName(port.getFullName());
				out.write(name + "." + ip);
				out.write("\"" + "/>" + "\r\n");

				out.write("					</Interface>" + "\r\n");

			}// fin for IP

		} catch (IOException ex) {
			JOptionPane.showMessageDialog(null, ex.getMessage(), "Erreur",
					JOptionPane.ERROR_MESSAGE);
		}

	}

	// methode d'exportation des Interfaces provided pour la dynamicprofil

	public void Export_IP_Reconf(MyPort port, OutputStreamWriter out,
			ArchitecturalDiagram diag) {

		try {

			for (int i = 0; i < port.getInterfaceProvided().size(); i++) {
				String ip = (String) port.getInterfaceProvided().elementAt(i);

				// The dynamic profile form: the type goes in a TypeInterface child instead of a
				// Type attribute.
				out.write("				<Interface> " + "\r\n");
				out.write("						<NameInterface "
						+ "NameInterface=" + "\"");
				String name = diag.TestName(port.getFullName());
				out.write(name + "." + ip);
				out.write("\"" + "/>" + "\r\n");
				out
						.write("				<TypeInterface>Provided</TypeInterface>"
								+ "\r\n");
				out.write("					</Interface>" + "\r\n");

			}// fin for IP

		} catch (IOException ex) {
			JOptionPane.showMessageDialog(null, ex.getMessage(), "Erreur",
					JOptionPane.ERROR_MESSAGE);
		}

	}

	// methode d'exportation des Interfaces required

	public void Export_IR(MyPort port, OutputStreamWriter out,
			ArchitecturalDiagram diag) {

		try {

			// Same as the provided case, with Type set to Required.
			for (int i = 0; i < port.getInterfaceRequired().size(); i++) {
				String ir = (String) port.getInterfaceRequired().elementAt(i);

				out.write("				<Interface " + "Type=" + "\""
						+ "Required" + "\"" + ">" + "\r\n");
				out.write("						<NameInterface "
						+ "NameInterface=" + "\"");
				String name = diag.TestName(port.getFullName());
				out.write(name + "." + ir);
				out.write("\"" + "/>" + "\r\n");
				out.write("				</Interface>" + "\r\n");

			}// fin for IR

		} catch (IOException ex) {
			JOptionPane.showMessageDialog(null, ex.getMessage(), "Erreur",
					JOptionPane.ERROR_MESSAGE);
		}

	}

	// methode d'exportation des Interfaces required pour la Dynamicprofil

	public void Export_IR_Reconf(MyPort port, OutputStreamWriter out,
			ArchitecturalDiagram diag) {

		try {

			for (int i = 0; i < port.getInterfaceRequired().size(); i++) {

				String ir = (String) port.getInterfaceRequired().elementAt(i);

				// Dynamic profile form for required interfaces, with the type in a child element.
				out.write("				<Interface> " + "\r\n");
				out.write("						<NameInterface "
						+ "NameInterface=" + "\"");
				String name = diag.TestName(port.getFullName());
				out.write(name + "." + ir);
				out.write("\"" + "/>" + "\r\n");
				out
						.write("				<TypeInterface>Required</TypeInterface>"
								+ "\r\n");
				out.write("				</Interface>" + "\r\n");

			}// fin for IR

		} catch (IOException ex) {
			JOptionPane.showMessageDialog(null, ex.getMessage(), "Erreur",
					JOptionPane.ERROR_MESSAGE);
		}

	}

	// methode d'exportation des contraintes
	public void Export_Guards(MyComponent subCompo, OutputStreamWriter out) {

		try {
			// Writes one Guards element holding each constraint string of the component, in Vector
			// order.
			out.write("		<Guards>" + "\r\n");

			for (int i = 0; i < subCompo.getVectorContrainte().size(); i++) {
				// Constraints can hold characters such as < or &, so they are escaped before being
				// placed as element text.
				out
						.write("                   <Constraint>"

								+ (reReplace((String) subCompo
										.getVectorContrainte().elementAt(i)))
								+

								"                    </Constraint>"
								+ "\r\n");
			}
			out.write("		</Guards>" + "\r\n");

		} catch (IOException ex) {
			JOptionPane.showMessageDialog(null, ex.getMessage(), "Erreur",
					JOptionPane.ERROR_MESSAGE);
		}

	}

	// methode d'exportation des connectors

	public void Export_Connector(MyComponent subCompo, OutputStreamWriter out) {

		// A local variable that hides the field of the same name, so connector labels here do not
		// change the dialog's shared value.
		String type = "Assembly";

		try {

			Iterator iter_sub = subCompo.iteratorOfSubcomponents();
			while (iter_sub.hasNext()) {
				MyComponent cmp = (MyComponent) iter_sub.next();

				// For each child of the feature, delegations are taken from that child's own
				// sub-component diagram.
				Iterator iter_connect = cmp.getSubcomponentDiagram()
						.iteratorOfConnector();

				while (iter_connect.hasNext()) {
					MyConnection theConnection = (MyConnection) iter_connect
							.next();
					if (theConnection.isDelegation()) {
						// Set to Delegation just before the write, which means the starting value
						// Assembly is never written through this variable.
						type = "Delegation";
						out
								.write("<Connector " + "Type=" + "\"" + type
										+ "\"" + ">" + "\r\n");
						out.write("<NameConnector " + "NameConnector=" + "\""
								+ theConnection.getName() + "\"" + "/>" + "\r\n");
						out.write("</Connector>" + "\r\n");
					}
				}// fin iter_connect
			}// fin iter_sub

			
			// Every edge of the feature's own sub-component diagram becomes an Assembly connector,
			// without any position filter.
			Iterator iter_edge = subCompo.getSubcomponentDiagram()
					.iteratorOfEdge();
			while (iter_edge.hasNext()) {
				MyEdge theEdge = (MyEdge) iter_edge.next();

				out.write("<Connector " + "Type=" + "\"Assembly\"" + ">"
						+ "\r\n");
				out.write("<NameConnector " + "NameConnector=" + "\""
						+ theEdge.getName() + "\"" + "/>" + "\r\n");
				out.write("</Connector>" + "\r\n");
			}

		} catch (IOException ex) {
			JOptionPane.showMessageDialog(null, ex.getMessage(), "Erreur",
					JOptionPane.ERROR_MESSAGE);
		}

	}

	// methode d'exportation des connectors pour la reconfiguration operation

	public void Export_Connector_Reconf(MyComponent subCompo,
			OutputStreamWriter out) {

		// Writes only the delegation connectors of the component's sub-component diagram, in
		// attribute form.
		String type = "Assembly";

		try {

			// Connectors that are not delegations are skipped, so this writes nothing for a
			// diagram that holds only edges.
			Iterator iter_connect = subCompo.getSubcomponentDiagram()
					.iteratorOfConnector();
			while (iter_connect.hasNext()) {
				MyConnection theConnection = (MyConnection) iter_connect.next();
				if (theConnection.isDelegation()) {
					type = "Delegation";
					out.write("<Connector " + "Type=" + "\"" + type + "\""
							+ ">" + "\r\n");
					out.write("<NameConnector " + "NameConnector=" + "\""
							+ theConnection.getName() + "\"" + "/>" + "\r\n");
					out.write("</Connector>" + "\r\n");
				}
			}// fin iter_connect

		} catch (IOException ex) {
			JOptionPane.showMessageDialog(null, ex.getMessage(), "Erreur",
					JOptionPane.ERROR_MESSAGE);
		}

	}

	/* methode de remplacement du &,<,>,",'*/

	public static String reReplace(String value) {

		// Escapes the five characters that are special in XML text and attributes.
		String line = value;

		// & has to be replaced first: done later, it would also rewrite the & of entities already
		// inserted, turning "&lt;" into "&amp;lt;".
		line = substitute("&", "&amp;", line);
		line = substitute("<", "&lt;", line);
		line = substitute(">", "&gt;", line);

		line = substitute("\"", "&quot;", line);
		// Example: the text a<"b" becomes a&lt;&quot;b&quot;.
		line = substitute("'", "&apos;", line);

		return line;
	}

	/**
	 * Replaces each occurrence of oldValue in context with newValue, from index 0 on. With "<a<b"
	 * and "<", the result is "&lt;a&lt;b".
	 */
	private static String substitute(String oldValue, String newValue,
			String context) {

		int idx = 0;
		int len = oldValue.length();

		// The next search starts one character past the last match, inside the text just inserted.
		// For the five entities used here, none contains its search character after its first
		// position, so no entity is replaced twice.
		for (idx = context.indexOf(oldValue, 0); idx > -1; idx = context
				.indexOf(oldValue, idx + 1)) {
			if (idx >= 0) {
				context = context.substring(0, idx) + newValue
						+ context.substring(idx + len);
			}
		}

		return context;
	}

	// methode d'exportation connector de l'interface

	public void ExportConnectInterface(MyComponent val, OutputStreamWriter out,
			ArchitecturalDiagram theDiagram, int position) {
		// Groups the interfaces of val's component diagram by how close they sit to each other. It
		// writes an assembly connector for each group that starts at a provided interface inside
		// the band position < x < position + 200 and holds at least one required interface and at
		// least three interfaces in all.
		String type_p = "";
		String type_r = "";
		Vector v_prov = new Vector();
		Vector v_req = new Vector();
		// Counts the interfaces in the current group. It is reset to 1 for the provided interface
		// that starts each group.
		int count = 1;
		try {
			Iterator iter_prov = val.getMyComponentDiagram()
					.iteratorOfProvidedInterface();
			// One mark for each provided interface. A value of 1 means the interface already
			// belongs to a group and cannot start or join another.
			int[] t_prov = new int[val.getMyComponentDiagram()
					.sizeOfProvidedInterface()];

			int u = 0;
			while (iter_prov.hasNext()) {
				MyInterfaceProvided prov = (MyInterfaceProvided) iter_prov
						.next();

				// Interfaces are copied into Vectors so they can be visited by index, with i
				// pointing at the start of a group and j at each later candidate.
				v_prov.add(prov);

				t_prov[u] = 0;
				u++;
			}

			Iterator iter_req = val.getMyComponentDiagram()
					.iteratorOfRequiredInterface();
			int[] t_req = new int[val.getMyComponentDiagram()
					.sizeOfRequiredInterface()];

			int h = 0;
			while (iter_req.hasNext()) {
				MyInterfaceRequired req = (MyInterfaceRequired) iter_req.next();
				v_req.add(req);
				t_req[h] = 0;
				h++;
			}

			// Each provided interface that is not marked and lies in the band starts a new group.
			for (int i = 0; i < v_prov.size(); i++) {
				if (t_prov[i] != 1) {

					// Strict band test. With position 200, x = 250 qualifies, while x = 200 and x
					// = 400 do not.
					if ((((MyInterfaceProvided) v_prov.elementAt(i))
							.getFirstFromFSAObjects().getLocation().getX() < (position + 200))
							&& (((MyInterfaceProvided) v_prov.elementAt(i))
									.getFirstFromFSAObjects().getLocation()
									.getX() > position)) {
						// The start interface is marked even if the group never produces a
						// connector.
						t_prov[i] = 1;
						count = 1;
						type_p = "";
						type_r = "";
						// The coordinates are truncated to int; the group's box is built from
						// them.
						int x = (int) ((MyInterfaceProvided) v_prov.elementAt(i))
								.getFirstFromFSAObjects().getLocation().getX();
						int y = (int) ((MyInterfaceProvided) v_prov.elementAt(i))
								.getFirstFromFSAObjects().getLocation().getY();
						// The first box spans 20 in each direction: a start at (300, 100) gives x
						// from 280 to 320 and y from 80 to 120, with strict bounds.
						int x2 = x - 20;
						int x3 = x + 20;
						int y2 = y - 20;
						int y3 = y + 20;

						type_p = theDiagram
								.TestName(((MyInterfaceProvided) v_prov
										.elementAt(i))
										.getFullName());

						// Only later provided interfaces can join, and they need not lie in the
						// band themselves.
						for (int j = i + 1; j < v_prov.size(); j++) {
							// side en X
							if (t_prov[j] != 1) {

								// A candidate joins when it lies strictly inside the current box
								// on both axes.
								if ((((MyInterfaceProvided) v_prov.elementAt(j))
										.getFirstFromFSAObjects().getLocation()
										.getX() < x3)
										&& (((MyInterfaceProvided) v_prov
												.elementAt(j))
												.getFirstFromFSAObjects()
												.getLocation().getX() > x2)
										&& // side en Y
										((int) ((MyInterfaceProvided) v_prov
												.elementAt(j))
												.getFirstFromFSAObjects()
												.getLocation().getY() > y2)
										&& ((int) ((MyInterfaceProvided) v_prov
												.elementAt(j))
												.getFirstFromFSAObjects()
												.getLocation().getY() < y3)) {

									// Joining marks the interface, so a later start cannot claim
									// it again.
									t_prov[j] = 1;
									count++;
									type_p += "_";

									type_p += theDiagram
											.TestName(((MyInterfaceProvided) v_prov
													.elementAt(j))
													.getFullName());

									// The box is rebuilt from the start point and this latest
									// member only. Start (300, 100) with a member at (310, 110)
									// gives x from 280 to 330 and y from 80 to 130. A later member
									// closer to the start can make the box smaller again.
									x2 = calculMinX(
											x,
											(int) ((MyInterfaceProvided) v_prov
													.elementAt(j))
													.getFirstFromFSAObjects()
													.getLocation().getX());
									x3 = calculMaxX(
											x,
											(int) ((MyInterfaceProvided) v_prov
													.elementAt(j))
													.getFirstFromFSAObjects()
													.getLocation().getX());
									y2 = calculMinY(
											y,
											(int) ((MyInterfaceProvided) v_prov
													.elementAt(j))
													.getFirstFromFSAObjects()
													.getLocation().getY());
									y3 = calculMaxY(
											y,
											(int) ((MyInterfaceProvided) v_prov
													.elementAt(j))
													.getFirstFromFSAObjects()
													.getLocation().getY());
								}// fin if
							}// fin if t_prov

						}// fin for j

						// Required interfaces are tested against the final box of provided
						// interfaces and are not themselves used to widen it.
						for (int k = 0; k < v_req.size(); k++) {
							if (t_req[k] != 1) {
								if ((((MyInterfaceRequired) v_req.elementAt(k))
										.getFirstFromFSAObjects().getLocation()
										.getX() < x3)
										&& (((MyInterfaceRequired) v_req
												.elementAt(k))
												.getFirstFromFSAObjects()
												.getLocation().getX() > x2)
										&& (((MyInterfaceRequired) v_req
												.elementAt(k))
												.getFirstFromFSAObjects()
												.getLocation().getY() > y2)
										&& ((int) (((MyInterfaceRequired) v_req
												.elementAt(k))
												.getFirstFromFSAObjects()
												.getLocation().getY()) < y3)) {
									// Marked even when this group ends up writing nothing, so such
									// an interface is not available to later groups.
									t_req[k] = 1;
									count++;

									// Required names are joined with underscores and no leading
									// separator, for example "R1_R2".
									if (type_r.equals("")) {
										type_r += theDiagram
												.TestName(((MyInterfaceRequired) v_req
														.elementAt(k))
														.getFullName());

									} else {

										type_r += "_";
										type_r += theDiagram
												.TestName(((MyInterfaceRequired) v_req
														.elementAt(k))
														.getFullName());

									}
									
								}// fin if
							}// fin if t_req

						}// fin for k

						// count > 2 needs three interfaces in all. One provided and one required
						// interface give count 2, and no connector is written.
						if (type_p.equals("") == false
								&& type_r.equals("") == false && count>2) {

							out.write("<Connector>" + "\r\n");
							// The name lists the required side first, for example "R1_TO_P1_P2".
							out.write("<NameConnector>" + type_r + "_TO_"
									+ type_p + "</NameConnector> " + "\r\n");
							out.write("<TypeConnector>"
									+ "Assembly"
									+ "</TypeConnector> " + "\r\n");
							
							out.write("</Connector>" + "\r\n");

						}// fin if type=>""
					}// fin if=> prov=>position

				}// fin if t_prov
			}// fin for i

		} catch (IOException ex) {
			JOptionPane.showMessageDialog(null, ex.getMessage(), "Erreur",
					JOptionPane.ERROR_MESSAGE);
		}

	}

	// methode d'exportation de l'interface

	public void ExportConnectInterface_Struct(MyComponent val,
			OutputStreamWriter out, ArchitecturalDiagram theDiagram) {
		// The same grouping as ExportConnectInterface, but without the band test on the start
		// interface, and written in attribute form.
		String type_p = "";
		String type_r = "";
		Vector v_prov = new Vector();
		Vector v_req = new Vector();
		int count = 1;
		try {
			Iterator iter_prov = val.getMyComponentDiagram()
					.iteratorOfProvidedInterface();
			int[] t_prov = new int[val.getMyComponentDiagram()
					.sizeOfProvidedInterface()];

			int u = 0;
			while (iter_prov.hasNext()) {
				MyInterfaceProvided prov = (MyInterfaceProvided) iter_prov
						.next();

				v_prov.add(prov);

				t_prov[u] = 0;
				u++;
			}

			Iterator iter_req = val.getMyComponentDiagram()
					.iteratorOfRequiredInterface();
			int[] t_req = new int[val.getMyComponentDiagram()
					.sizeOfRequiredInterface()];

			int h = 0;
			while (iter_req.hasNext()) {
				MyInterfaceRequired req = (MyInterfaceRequired) iter_req.next();
				v_req.add(req);
				t_req[h] = 0;
				h++;
			}

			// Every provided interface that is not marked starts a group, wherever it lies.
			for (int i = 0; i < v_prov.size(); i++) {
				if (t_prov[i] != 1) {

					t_prov[i] = 1;
					count = 1;
					type_p = "";
					type_r = "";
					int x = (int) ((MyInterfaceProvided) v_prov.elementAt(i))
							.getFirstFromFSAObjects().getLocation().getX();
					int y = (int) ((MyInterfaceProvided) v_prov.elementAt(i))
							.getFirstFromFSAObjects().getLocation().getY();
					int x2 = x - 20;
					int x3 = x + 20;
					int y2 = y - 20;
					int y3 = y + 20;

					type_p = theDiagram
							.TestName(((MyInterfaceProvided) v_prov
									.elementAt(i))
									.getFullName());

					for (int j = i + 1; j < v_prov.size(); j++) {
						if (t_prov[j] != 1) {

							if ((((MyInterfaceProvided) v_prov.elementAt(j))
									.getFirstFromFSAObjects().getLocation()
									.getX() < x3)
									&& (((MyInterfaceProvided) v_prov
											.elementAt(j)).getFirstFromFSAObjects()
											.getLocation().getX() > x2)
									&&// side en Y
									((int) ((MyInterfaceProvided) v_prov.elementAt(j))
											.getFirstFromFSAObjects().getLocation()
											.getY() > y2)
									&& ((int) ((MyInterfaceProvided) v_prov
											.elementAt(j)).getFirstFromFSAObjects()
											.getLocation().getY() < y3)) {

								t_prov[j] = 1;
								count++;
								type_p += "_";

								type_p += theDiagram
										.TestName(((MyInterfaceProvided) v_prov
												.elementAt(j)).getFullName());

								x2 = calculMinX(
										x,
										(int) ((MyInterfaceProvided) v_prov
												.elementAt(j))
												.getFirstFromFSAObjects()
												.getLocation().getX());
								x3 = calculMaxX(
										x,
										(int) ((MyInterfaceProvided) v_prov
												.elementAt(j))
												.getFirstFromFSAObjects()
												.getLocation().getX());
								y2 = calculMinY(
										y,
										(int) ((MyInterfaceProvided) v_prov
												.elementAt(j))
												.getFirstFromFSAObjects()
												.getLocation().getY());
								y3 = calculMaxY(
										y,
										(int) ((MyInterfaceProvided) v_prov
												.elementAt(j))
												.getFirstFromFSAObjects()
												.getLocation().getY());

							}// fin if
						}// fin if t_prov

					}// fin for j

					for (int k = 0; k < v_req.size(); k++) {
						if (t_req[k] != 1) {
							if ((((MyInterfaceRequired) v_req.elementAt(k))
									.getFirstFromFSAObjects().getLocation()
									.getX() < x3)
									&& (((MyInterfaceRequired) v_req.elementAt(k)).getFirstFromFSAObjects()
											.getLocation().getX() > x2)
									&& (((MyInterfaceRequired) v_req.elementAt(k))
											.getFirstFromFSAObjects()
											.getLocation().getY() > y2)
									&& ((int) (((MyInterfaceRequired) v_req
											.elementAt(k))
											.getFirstFromFSAObjects().getLocation()
											.getY()) < y3)) {
								t_req[k] = 1;
								count++;

								// There is no empty check here, so the required names always begin
								// with an underscore, as in "_R1_R2".
								type_r += "_";

								type_r += theDiagram
										.TestName(((MyInterfaceRequired) v_req
												.elementAt(k)).getFullName());

							}// fin if
						}// fin if t_req

					}// fin for k

					// The same threshold as the dynamic form: at least one provided and one
					// required interface and three interfaces in total.
					if (type_p.equals("") == false
							&& type_r.equals("") == false && count>2) {

						// Attribute form: the type and name go in attributes, as in the structural
						// profile.
						out.write("<Connector "
								+ "Type=" + "\"Assembly\"" + ">"
								+ "\r\n");
						out.write("<NameConnector "
								+ "NameConnector=" + "\"" + type_r + "_TO_"
								+ type_p + "\"" + "/>"
								+ "\r\n");
						out.write("</Connector>" + "\r\n");

					}// fin if

				}// fin if t_prov
			}// fin for i

		} catch (IOException ex) {
			JOptionPane.showMessageDialog(null, ex.getMessage(), "Erreur",
					JOptionPane.ERROR_MESSAGE);
		}

	}

	/** Compute the interval of interface (X coord.) */

	public int calculMinX(int pos, int val) {

		// Lower x bound of a box that covers both points with a margin of 20: calculMinX(300, 310)
		// = min(280, 290) = 280.
		int pos1 = pos - 20;
		int val1 = val - 20;
		return min(pos1, val1);
	}

	/**
	 * Upper x bound: calculMaxX(300, 310) = max(320, 330) = 330.
	 */
	public int calculMaxX(int pos, int val) {

		int pos2 = pos + 20;
		int val2 = val + 20;
		return max(pos2, val2);
	}

	/** Calculate the interval of interface (Y coord.) */

	public int calculMinY(int pos, int val) {

		int pos1 = pos - 20;
		int val1 = val - 20;
		return min(pos1, val1);
	}

	public int calculMaxY(int pos, int val) {

		int pos2 = pos + 20;
		int val2 = val + 20;
		return max(pos2, val2);
	}

	/** Calculate the minimum */

	public int min(int a, int b) {

		// On a tie the first argument is returned; since the values are equal, the result is the
		// same either way.
		if (a <= b)
			return a;
		else
			return b;

	}

	/** Calculate the maximum */

	public int max(int a, int b) {

		// Mirror of min: returns the larger value, or a when the two are equal.
		if (a >= b)
			return a;
		else
			return b;

	}

}
