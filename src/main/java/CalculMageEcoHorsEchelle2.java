/*
 * Adds a fixed MAGE contribution for an indexed contract whose majoré index reaches a configured
 * floor. preparerParametres reads the floor from INMAGEH1 and keeps the MOMAGEH1 parameter in a
 * field. calculer then checks the contract index against the floor and records the contribution
 * under that parameter's code. A missing setting, a non-indexed contract or a low index throws.
 */
import com.webobjects.foundation.NSDictionary;

import java.math.BigDecimal;

import org.cocktail.papaye.server.common.PayeFinder;
import org.cocktail.papaye.server.modele.jefy_paye.PayeParam;
import org.cocktail.papaye.server.moteur.ModeleCalcul;

public class CalculMageEcoHorsEchelle2 extends ModeleCalcul {
	private static String INDICE_LIMIT = "INMAGEH1";
	private static String MONTANT_COTISATION = "MOMAGEH1";
	/**
	 * Floor parsed from the INMAGEH1 index text, set by preparerParametres on each calculer call.
	 */
	private int indiceLimite;
	/**
	 * MOMAGEH1 parameter passed from preparerParametres to calculer; it supplies both the
	 * contribution code and its amount.
	 */
	private PayeParam parametre;

	
    /** Methode executee par le moteur pour calculer les remunerations et les cotisations d'un individu pour un mois donne */
    public NSDictionary calculer(NSDictionary parametres) throws Exception {
        try {
            super.calculer(parametres);

            //
            // Preparer les parametres
            //
            preparerParametres();
                                    
            //
            // Verifier indice de depart
            //
            if (contrat().indiceContrat() == null)
                throw new Exception("CalculMageEcoHorsEchelle2 : l'agent " + agent().identite() + " n'est pas indiciaire, il ne peut pas cotiser a la MAGE");
            
            // The contract index is converted to its majoré value before the comparison. With a
            // floor of 500, an index of 499 throws, while 500 or more passes.
            int indice = PayeFinder.indiceMajore(editingContext(), contrat().indiceContrat()).intValue();
            if (indice < indiceLimite)
                throw new Exception("CalculMageEcoHorsEchelle2 : l'indice pour le contrat de " + agent().identite() + " est trop faible par rapport a la rubrique choisie");
                
            // The amount comes straight from the parameter, so it does not vary with the index
            // once the floor is met; the third argument is always zero.
            ajouterCotisation(parametre.code(), parametre.pparMontant(), new BigDecimal(0));
            
           return resultats();
        }
        catch (Exception e) {
            throw e;
        }
    }
    
	//////////////////////////////
    // methodes privees
    //////////////////////////////

	/** Verifier que tous les parametres sont presents et correct.
	 * @throws Exception */
	private void preparerParametres() throws Exception {
        //
        // indice limite pour calcul
        //
        PayeParam parametre = parametrePourCode(INDICE_LIMIT);
        if (parametre == null)
            throw new Exception("Dans la classe CalculMageEcoHorsEchelle2, le  parametre " + INDICE_LIMIT + " n'est pas defini");

        // The index is stored as text, so only the exact string "0" counts as unset here;
        // non-numeric text fails at the Integer parse below.
        if (parametre.pparIndice() == null || parametre.pparIndice().equals("0"))
            throw new Exception("Dans la classe CalculMageEcoHorsEchelle2, la valeur de l'indice  " + INDICE_LIMIT + " n'est pas definie");

        indiceLimite = new Integer(parametre.pparIndice()).intValue();

        //
        // Montant de la cotisation MAGE
        //
       	this.parametre = parametrePourCode(MONTANT_COTISATION);
        // The field, not the local declared above, holds this parameter, because calculer reads it
        // after this method returns.
        if (this.parametre == null)
            throw new Exception("Dans la classe CalculMageEcoHorsEchelle2, le  parametre " + MONTANT_COTISATION + " n'est pas defini");

        if (this.parametre.pparMontant() == null)
            throw new Exception("Dans la classe CalculMageEcoHorsEchelle2, la valeur du montant de " + MONTANT_COTISATION + " n'est pas definie");
	}
}
