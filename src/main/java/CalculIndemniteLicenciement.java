import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSDictionary;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.GregorianCalendar;

import org.cocktail.papaye.server.metier.jefy_paye.EOPayeCode;
import org.cocktail.papaye.server.metier.jefy_paye.EOPayeElement;
import org.cocktail.papaye.server.metier.jefy_paye.EOPayeHisto;
import org.cocktail.papaye.server.metier.jefy_paye.EOPayeMois;
import org.cocktail.papaye.server.modele.jefy_paye.PayeParam;
import org.cocktail.papaye.server.modele.jefy_paye.PayeParamPerso;
import org.cocktail.papaye.server.moteur.ModeleCalcul;

/**
 * Dismissal indemnity: last month's statutory net pay times the years weighted by taux1 and taux2.
 * It is then reduced for months past the age limit and for dismissal for fault. Nothing is added
 * when that net pay is not positive.
 */
public class CalculIndemniteLicenciement extends ModeleCalcul {
    private static final String INDEMNITE_LICENCIEMENT = "REMUNILI";
    private static final String TAUX1 = "TXLICEN1";
    private static final String TAUX2 = "TXLICEN2";
    private static final String NB_ANNEES_POUR_TAUX1 = "NBANLIC1";
    private static final String NB_MOIS_MAX = "NBMOISLI";
    private static final String TAUX_REDUCTION_AGE = "TXREDAGE";
    private static final String TAUX_REDUCTION_FAUTE = "TXREDFAU";
    private static final String LICENCIEMENT_POUR_FAUTE = "LICFAUTE";
    private static final String AGE_LIMITE = "LICAGLIM";
    private static final int ITEM_SANS_FAUTE = 1;
    private static final int ITEM_FAUTE = 2;

    private double taux1;
    private double taux2;
    private double nbMoisMax;
    private double nbAnneesLimite;
    private double ageLimite;
    private double tauxReductionAge;
    private double tauxReductionFaute;

    /** Methode executee par le moteur pour calculer les remunerations et les cotisations d'un individu pour un mois donne */
    public NSDictionary calculer(NSDictionary parametres) throws Exception {
        try {
            super.calculer(parametres);

            double montant;
            
            //
            // Preparer les parametres
            //
            preparerParametres();

            //
            // Calculer le nombre d'annees revenant a l'agent
            //
            double nbAnneesTotal = calculerNbAnnees();
            double nbAnneesTaux1;
            // Stays 0 when the total does not exceed nbAnneesLimite; in that case all years are
            // paid at taux1.
            double nbAnneesTaux2 = 0;

            // Verifier si le nombre d'annees est inferieur ou non au nombre annees maximum pour le taux 1
            if (nbAnneesTotal > nbAnneesLimite) {
                nbAnneesTaux1 = nbAnneesLimite;
                // Verifier que le nombre d'annees pour le taux 2 ne depasse pas le nombre de mois max de remuneration
                int nbLimite = (int) ((nbMoisMax - ( nbAnneesTaux1 * ( taux1 / 100) )) / (taux2 / 100));
                if (nbAnneesTotal - nbAnneesTaux1 > nbLimite) {
                    nbAnneesTaux2 = nbLimite;
                }
                else {
                    nbAnneesTaux2 = nbAnneesTotal - nbAnneesTaux1;
                }
            }
            else
                nbAnneesTaux1 = nbAnneesTotal;

            //
            // Calculer le montant suivant la derniere remuneration nette versee
            //
            double montantBase = calculerDerniereRemunNette();
            // A missing previous-month history gives 0, so the age and fault steps below are
            // skipped and no remuneration is added.
            if (montantBase > 0) {
                montant = montantBase * ((taux1 / 100) * nbAnneesTaux1 + (taux2 / 100) * nbAnneesTaux2);

                //
                // Appliquer la reduction pour depassement de l'age limite
                // 
                int nbMoisAuDelaLimite = calculerNbMoisAuDelaLimite();
                if (nbMoisAuDelaLimite > 0) {
                    // The reduction is tauxReductionAge percent per month past the limit: 2
                    // percent over 5 months gives 0.10, so the amount is multiplied by 0.90. Past
                    // 100 percent the amount is 0.
                    double tauxReduction = (tauxReductionAge / 100) * nbMoisAuDelaLimite;
                    montant *= Math.max(0, 1 - tauxReduction);
                }

                //
                // Verifier que le licenciement n'est pas fait pour faute
                //
                PayeParamPerso parametre = parametrePersoPourCode(LICENCIEMENT_POUR_FAUTE);
                // This parameter is read only when the base is positive, so a missing LICFAUTE
                // fails the run only in that case.
                if (parametre == null)
                    throw new Exception("Pour la classe CalculIndemniteLicenciement le parametre personnel " + LICENCIEMENT_POUR_FAUTE + " n'est pas defini");

                String valeur = parametre.pparValeur();
                if (valeur == null)
                    throw new Exception("Pour la classe CalculIndemniteLicenciement la valeur du parametre " + LICENCIEMENT_POUR_FAUTE + " n'est pas definie");

                // Must parse as an integer; only 1 (without fault) and 2 (fault) are accepted.
                int typeLicenciement = new Integer(valeur).intValue();

                // Verifier que la valeur de ce parametre est soit 1 soit 2
                if (typeLicenciement != ITEM_SANS_FAUTE && typeLicenciement != ITEM_FAUTE)
                    throw new Exception("Pour la classe CalculIndemniteLicenciement la valeur saisie pour le type de licenciement est inconnue");
                if (typeLicenciement == ITEM_FAUTE)
                    montant *= (1 - (tauxReductionFaute/100));

                //
                // Ajouter la remuneration
                //
                EOPayeCode code = EOPayeCode.rechercherCode(editingContext(), INDEMNITE_LICENCIEMENT);
                // The amount is built from a double, so its binary value is rounded to cents here.
                BigDecimal remun = new BigDecimal(montant).setScale(2, BigDecimal.ROUND_HALF_DOWN);
                ajouterRemuneration(code, remun);
            }

            return resultats();
        }
        catch (Exception e) {
            throw e;
        }
    }

    //////////////////////////////
    // methodes privees
    //////////////////////////////

    /** Calcule le nombre d'annees entieres passees par l'agent dans l'organisme
     * @return nombre d'annees passees dans l'organisme par l'agent */
    private double calculerNbAnnees() {
        //
        // Calculer le nombre d'annees comptees
        //
        GregorianCalendar date = new GregorianCalendar();
        // Only the year and month of the start date and of the current system date are used; the
        // pay month being processed plays no part.
        date.setTime(contrat().dDebContratTrav());
       
        int anneeDebut = date.get(Calendar.YEAR);
        int moisDebut = date.get(Calendar.MONTH);
       
        GregorianCalendar today = new GregorianCalendar();
        int annee = today.get(Calendar.YEAR);
        int mois = today.get(Calendar.MONTH);
       
        // Elapsed years, rounded at 6 months. A start in March and a current month of October five
        // calendar years later gives 5 + 1 = 6. A current month of January five calendar years
        // later, after 4 years and 10 months, gives 5 - 1 + 1 = 5. One of July, after 5 years and
        // 4 months, gives 5.
        int nbAnnees = annee - anneeDebut;
       
        // Enlever une annee si ce n'est pas le mois de debut
        if ((mois - moisDebut) < 0)
            nbAnnees--;
       
        // Ajouter une annee s'il y a 6 mois et plus d'ecart
        if ((mois - moisDebut + 12) % 12 >= 6)
            nbAnnees++;

        //
        // Si contrat etait a duree determinee ajuster
        //
        if (contrat().dFinContratTrav() != null) {
            // For a contract with an end date, the counted years are capped at nbMois. Only a
            // positive month difference is added, so an end month earlier than the current one
            // counts whole years only.
            date.setTime(contrat().dFinContratTrav());

            int anneeFin = date.get(Calendar.YEAR);
            int moisFin = date.get(Calendar.MONTH);

            // Calculer le nombre de mois restants a payer
            int nbMois = ((anneeFin - annee) * 12);
            if ((moisFin - mois) > 0)
                nbMois += (moisFin - mois);

            // Si nombre de mois inferieur au nombre d'annees comptees modifier le nombre d'annees
            if (nbAnnees > nbMois)
                nbAnnees = nbMois;
        }

        return nbAnnees;
    }

    /** Calculer le montant servant de base au calcul du dedommagement</p>
     * Le montant est la remuneration nette du mois precedent
     */
    private double calculerDerniereRemunNette() {
        EOPayeMois moisPrecedent = mois().moisPrecedent(editingContext());
        EOPayeHisto historique = EOPayeHisto.chercherHistoriquePourMoisEtContrat(editingContext(), moisPrecedent, contrat(), new NSArray("elements"));
 
        if (historique != null) {
            BigDecimal montant = new BigDecimal(0);
            Enumeration e = historique.elements().objectEnumerator();
            while (e.hasMoreElements()) {
                EOPayeElement element = (EOPayeElement) e.nextElement();
                // Only elements whose rubrique is statutory count. Remunerations add their amount
                // to pay, deductions subtract their amount to deduct, and any other element is
                // ignored.
                if (element.rubrique().estRubriqueStatut()) {
                    if (element.estUneRemuneration())
                        montant = montant.add(element.pelmApayer());
                    else {
                        if (element.estUneDeduction())
                            montant = montant.subtract(element.pelmAdeduire());
                    }
                }
            }

            return montant.doubleValue();
        }

        return 0;
    }

    /** Calcul le nombre de mois que l'agent a depasse l'age limite </p>
     * Si les nombre de mois depasses est negatifs retourne 0
     * @throws Exception 
     */
    private int calculerNbMoisAuDelaLimite() throws Exception {
        // An unknown birth date is an error rather than "no reduction".
        if (contrat().individu().dNaissance() != null) {
            GregorianCalendar date = new GregorianCalendar();
            date.setTime(contrat().individu().dNaissance());
            int anneeNaissance = date.get(Calendar.YEAR);
            int moisNaissance = date.get(Calendar.MONTH);

            GregorianCalendar today = new GregorianCalendar();
            int annee = today.get(Calendar.YEAR);
            int mois = today.get(Calendar.MONTH);

            if ((anneeNaissance + ageLimite) <= annee) {
                int nbAnnees, delta;

                nbAnnees = annee - (anneeNaissance + (int) ageLimite);
                delta = mois - moisNaissance;

                // Enlever une annee si ce n'est pas le mois de debut
                if (delta < 0) {
                    if (--nbAnnees < 0)
                        return 0;
                    delta = 12 + delta;
                }

                return ((nbAnnees * 12) + delta);
            }
            else
                return 0;
        }
        else
            throw new Exception("Pour la classe CalculIndemniteLicenciement, la date de naissance de l'agent " +  contrat().individu().identite() + " est inconnue");
    }

    /** Verifier que tous les parametres sont presents et correct.
     * @throws Exception */
    private void preparerParametres() throws Exception {
        //
        // TAUX1
        //
        PayeParam parametre = parametrePourCode(TAUX1);
        if (parametre == null)
            throw new Exception("Pour la classe CalculIndemniteLicenciement, le taux 1 de la remuneration a prendre en compte n'est pas defini");

        // Zero is rejected like a missing value, so every rate and count below must be non-zero; a
        // 0 percent fault reduction cannot be set. A non-zero taux2 also keeps the division in
        // calculer defined.
        if (parametre.pparTaux() == null || parametre.pparTaux().doubleValue() == 0)
            throw new Exception("Pour la classe CalculIndemniteLicenciement, la valeur du taux 1 de la remuneration a prendre en compte n'est pas definie");

        taux1 = parametre.pparTaux().doubleValue();

        //
        // TAUX 2
        //
        parametre = parametrePourCode(TAUX2);
        if (parametre == null)
            throw new Exception("Pour la classe CalculIndemniteLicenciement, le taux 2 de la remuneration a prendre en compte n'est pas defini");

        if (parametre.pparTaux() == null || parametre.pparTaux().doubleValue() == 0)
            throw new Exception("Pour la classe CalculIndemniteLicenciement, la valeur du taux 2 de la remuneration a prendre en compte n'est pas definie");

        taux2 = parametre.pparTaux().doubleValue();

        //
        // NOMBRE D'ANNEES AU TAUX 1
        //
        parametre = parametrePourCode(NB_ANNEES_POUR_TAUX1);
        if (parametre == null)
            throw new Exception("Pour la classe CalculIndemniteLicenciement, le nombre d'annees au taux 1 n'est pas defini");

        if (parametre.pparEntier() == null || parametre.pparEntier().doubleValue() == 0)
            throw new Exception("Pour la classe CalculIndemniteLicenciement, la valeur du nombre d'annees au taux 1 n'est pas definie");

        nbAnneesLimite = parametre.pparEntier().doubleValue();

        //
        // NOMBRE MOIS MAX
        //
        parametre = parametrePourCode(NB_MOIS_MAX);
        if (parametre == null)
            throw new Exception("Pour la classe CalculIndemniteLicenciement, le nombre maximum de mois de remuneration n'est pas defini");

        if (parametre.pparEntier() == null || parametre.pparEntier().doubleValue() == 0)
            throw new Exception("Pour la classe CalculIndemniteLicenciement, la valeur du le nombre maximum de mois de remuneration n'est pas definie");

        nbMoisMax = parametre.pparEntier().doubleValue();

        //
        // AGE LIMITE
        //
        parametre = parametrePourCode(AGE_LIMITE);
        if (parametre == null)
            throw new Exception("Pour la classe CalculIndemniteLicenciement, l'age limite pour reductionn'est pas defini");

        if (parametre.pparEntier() == null || parametre.pparEntier().doubleValue() == 0)
            throw new Exception("Pour la classe CalculIndemniteLicenciement, la valeur de l'age limite pour reduction n'est pas definie");

        ageLimite = parametre.pparEntier().doubleValue();

        //
        // TAUX REDUCTION AGE
        //
        parametre = parametrePourCode(TAUX_REDUCTION_AGE);
        if (parametre == null)
            throw new Exception("Pour la classe CalculIndemniteLicenciement, le taux de reduction pour depassement de l'age limite n'est pas defini");

        if (parametre.pparTaux() == null || parametre.pparTaux().doubleValue() == 0)
            throw new Exception("Pour la classe CalculIndemniteLicenciement, la valeur du taux de reduction pour depassement de l'age limite n'est pas definie");

        tauxReductionAge = parametre.pparTaux().doubleValue();

        //
        // TAUX REDUCTION FAUTE
        //
        parametre = parametrePourCode(TAUX_REDUCTION_FAUTE);
        if (parametre == null)
            throw new Exception("Pour la classe CalculIndemniteLicenciement, le taux de reduction pour faute n'est pas defini");

        if (parametre.pparTaux() == null || parametre.pparTaux().doubleValue() == 0)
            throw new Exception("Pour la classe CalculIndemniteLicenciement, la valeur du taux de reduction pour faute n'est pas definie");

        tauxReductionFaute = parametre.pparTaux().doubleValue();
    }
}
