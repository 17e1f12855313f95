/*
 * One row of a linear equation system for a simplex-style solver: 0 = constantValue + Σ
 * coefficient·variable while keyVariable is null, or keyVariable = constantValue + Σ
 * coefficient·variable once pivoted. The initWith and add builders fill coefficients for layout
 * relations. solve substitutes final, error and row-defined variables until none remain, and
 * findEnteringVariable, pickLeavingVariable and pivotOn do the pivoting. Coefficients live in a
 * Row store built from a ResourceCache, and isFinished plus system.needsRefresh flag rows that
 * reduce to a constant when LinearSystem.OPTIMIZE_ENABLED is set.
 */
package unnamed;

import java.util.ArrayList;

public class SolverRow implements LinearSystem.RowLike {
    /**
     * Variable this row defines, or null while the row is a plain equation equal to zero.
     */
    SolverVariable keyVariable = null;
    /**
     * Constant term on the right-hand side.
     */
    float constantValue = 0;
    boolean dirty = false;
    /**
     * Scratch list for solve, emptied after each pass.
     */
    ArrayList<SolverVariable> pendingRows = new ArrayList<>();

    /**
     * Set when the row runs out of variables or is fixed by initFromVariable; cleared only by
     * reset.
     */
    boolean isFinished = false;

    /**
     * Depends only on usageCount: a variable used at most once counts as small.
     */
    private boolean isSmallVariable(SolverVariable variable, LinearSystem system) {
        return variable.usageCount <= 1;
    }

    /**
     * Returns the SLACK or ERROR variable with the most negative coefficient, skipping those
     * flagged in avoid (indexed by variable id) and exclude; the first of equal minimums wins, and
     * null means none qualifies.
     */
    private SolverVariable findNegativeRowVariable(boolean[] avoid, SolverVariable exclude) {
        int count = variables.getSize();
        SolverVariable result = null;
        float minValue = 0;
        for (int i = 0; i < count; i++) {
            float value = variables.getVariableCoefficient(i);
            if (value < 0) {

                SolverVariable candidate = variables.getVariable(i);

                if (avoid != null && avoid[candidate.id])
                    continue; // avoid variables already picked

                if (candidate == exclude)
                    continue; // avoid recently removed variables

                if (candidate.type == SolverVariable.Type2.SLACK || candidate.type == SolverVariable.Type2.ERROR) {
                    if (value < minValue) {
                        minValue = value;
                        result = candidate;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Coefficient storage behind a row; the index accessors cover entries 0 to getSize() - 1.
     */
    public interface Row {
        float getVariableValue(SolverVariable variable);
        boolean hasVariableInRow(SolverVariable variable);
        int getSize();
        void clear();
        SolverVariable getVariable(int index);

        void addVariable(SolverVariable variable, float value, boolean addToRow);
        void normalizeRow();
        float getVariableCoefficient(int index);
        float removeVariable(SolverVariable variable, boolean removeFromRow);
        float addRow(SolverRow row, boolean removeFromRow);
        void divideRow(float value);

        void setCoefficient(SolverVariable var, float value);
    }

    public SolverVariable findExcludingVariable(SolverVariable variable) {
        return findNegativeRowVariable(null, variable);
    }

    /**
     * Stays null with the no-argument constructor, so such a row needs a store before any method
     * that touches coefficients.
     */
    public Row variables;

    public SolverRow(ResourceCache pool) {
        variables = new ArrayLinkedVariables(this, pool);
    }

    public SolverRow() {

    }

    /**
     * Substitutes a final variable by its value: with coefficient 2 and value 5, 10 is added to
     * the constant and the variable is removed; null or non-final variables are ignored.
     */
    public void updateFromSingle(LinearSystem system, SolverVariable variable, boolean removeFromSystem) {
        if (variable != null && variable.isFinal) {
            float amount = variables.getVariableValue(variable);
            constantValue += variable.value * amount;

            variables.removeVariable(variable, removeFromSystem);
            if (removeFromSystem)
                variable.removeFromRow(this);

            if (LinearSystem.OPTIMIZE_ENABLED && variables.getSize() == 0) {
                system.needsRefresh = true;
                isFinished = true;
            }
        }
    }

    /**
     * Replaces the definition's key variable by its defining row; the amount from addRow scales
     * the definition's constant. With removeFromSystem, definition.keyVariable must be non-null.
     */
    public void updateFromRow(LinearSystem system, SolverRow definition, boolean removeFromSystem) {
        float amount = variables.addRow(definition, removeFromSystem);
        constantValue += definition.constantValue * amount;
        if (removeFromSystem)
            definition.keyVariable.removeFromRow(this);

        if (LinearSystem.OPTIMIZE_ENABLED) {
            if (keyVariable != null && variables.getSize() == 0) {
                system.needsRefresh = true;
                isFinished = true;
            }
        }
    }

    /**
     * Swaps an error variable for the pool variable at its errorIndex with the same coefficient,
     * adding errorCoefficient times that coefficient to the constant.
     */
    public void updateFromSlack(LinearSystem system, SolverVariable slackVariable, boolean removeFromSystem) {
        if (slackVariable != null && slackVariable.isError) {
            float amount = variables.getVariableValue(slackVariable);
            constantValue += slackVariable.errorCoefficient * amount;
            variables.removeVariable(slackVariable, removeFromSystem);
            if (removeFromSystem)
                slackVariable.removeFromRow(this);
            variables.addVariable(system.variablePool.slots[slackVariable.errorIndex], amount, removeFromSystem);

            if (LinearSystem.OPTIMIZE_ENABLED && variables.getSize() == 0) {
                system.needsRefresh = true;
                isFinished = true;
            }
        }
    }

    /**
     * Loops because each substitution can bring in new final, error or row-defined variables, and
     * stops on the first pass that finds none; a system with no rows leaves the row untouched.
     */
    public void solve(LinearSystem system) {
        if (system.rows.length == 0) {
            return;
        }
        boolean stop = false;
        while (!stop) {
            int rows = variables.getSize();
            for (int i = 0; i < rows; i++) {
                SolverVariable v = variables.getVariable(i);
                if (v.definitionId != -1 || v.isFinal || v.isError) {
                    pendingRows.add(v);
                }
            }
            int pendingRowCount = pendingRows.size();

            if (pendingRowCount > 0) {
                for (int i = 0; i < pendingRowCount; i++) {
                    SolverVariable v = pendingRows.get(i);
                    // A final value takes priority over error substitution, which comes before row
                    // substitution.
                    if (v.isFinal) {
                        updateFromSingle(system, v, true);
                    } else if (v.isError) {
                        updateFromSlack(system, v, true);
                    } else {
                        updateFromRow(system, system.rows[v.definitionId], true);
                    }
                }
                pendingRows.clear();
            } else {
                stop = true;
            }
        }
        if (LinearSystem.OPTIMIZE_ENABLED && keyVariable != null && variables.getSize() == 0) {
            system.needsRefresh = true;
            isFinished = true;
        }
    }

    /**
     * Leaving variable is the most negative SLACK or ERROR entry not marked in avoid.
     */
    @Override
    public SolverVariable pickLeavingVariable(LinearSystem system, boolean[] avoid) {
        SolverVariable leavingVariable = null;
        leavingVariable = findNegativeRowVariable(avoid, null);
        return leavingVariable;
    }

    /**
     * Copies only coefficients: keyVariable is cleared, constantValue keeps its current value, and
     * other RowLike types are ignored.
     */
    @Override
    public void copyFrom(LinearSystem.RowLike row) {
        if (row instanceof SolverRow) {
            SolverRow copiedRow = (SolverRow) row;
            keyVariable = null;
            variables.clear();
            for (int i = 0; i < copiedRow.variables.getSize(); i++) {
                SolverVariable var = copiedRow.variables.getVariable(i);
                float value = copiedRow.variables.getVariableCoefficient(i);
                variables.addVariable(var, value, true);
            }
        }
    }

    /**
     * Maps strength 1 to 5 to weights 1, 1e3, 1e6, 1e9 and 1e12 so each level outweighs the one
     * below; any other strength gives 1. The weight overwrites the variable's coefficient.
     */
    @Override
    public void applyStrength(SolverVariable variable) {
        int index = variable.strength;

        float value = 1;
        if (index == 1) {
            value = 1;
        } else if (index == 2) {
            value = 1000;
        } else if (index == 3) {
            value = 1000000;
        } else if (index == 4) {
            value = 1000000000;
        } else if (index == 5) {
            value = 1000000000000L;
        }

        variables.setCoefficient(variable, value);

    }

    /**
     * Unlike reset, leaves isFinished as it was.
     */
    @Override
    public void clear() {
        variables.clear();
        keyVariable = null;
        constantValue = 0;
    }

    /**
     * Adds a positive and a negative error variable at errorLevel with coefficients +1 and -1, so
     * the equation can be violated in either direction.
     */
    public SolverRow addErrorPair(LinearSystem system, int errorLevel) {
        String prefixPositive = "ep";
        String prefixNegative = "em";

        SolverVariable positiveError = system.createVariable(errorLevel, prefixPositive);
        variables.setCoefficient(positiveError, 1);

        SolverVariable negativeError = system.createVariable(errorLevel, prefixNegative);
        variables.setCoefficient(negativeError, -1);

        return this;
    }


    SolverRow addSingleVariable(SolverVariable var, int ampunt) {
        variables.setCoefficient(var, ampunt);
        return this;
    }



    /**
     * Returns true when no entering variable exists, meaning the row is done; otherwise pivots and
     * returns false.
     */
    boolean pivotStep(LinearSystem system) {
        SolverVariable pivot = findEnteringVariable(system);
        boolean success = false;
        if (pivot == null) {
            success = true;
        } else {
            pivotOn(pivot);
        }
        if (variables.getSize() == 0) {
            isFinished = true;
        }
        return success;
    }

    /**
     * Unrestricted variables win whatever their sign; restricted ones count only while none is
     * found and only with negative coefficients. In each group the lowest coefficient wins, and a
     * variable with usageCount ≤ 1 replaces a non-small one even without a lower coefficient; e.g.
     * unrestricted u1 = -1 used 3 times, then u2 = -1 used once, picks u2.
     */
    SolverVariable findEnteringVariable(LinearSystem system) {
        int count = variables.getSize();
        SolverVariable restrictedCandidate = null;
        float restrictedPivotValue = 0;
        float unrestrictedPivotValue = 0;
        SolverVariable unrestrictedCandidate = null;

        boolean unrestrictedIsSmallVariable = false;
        boolean restrictedIsSmallVariable = false;

        for (int i = 0; i < count; i++) {
            float value = variables.getVariableCoefficient(i);
            SolverVariable candidate = variables.getVariable(i);
            if (candidate.type == SolverVariable.Type2.UNRESTRICTED) {
                if (unrestrictedCandidate == null) {
                    unrestrictedIsSmallVariable = isSmallVariable(candidate, system);
                    unrestrictedPivotValue = value;
                    unrestrictedCandidate = candidate;
                } else if (unrestrictedPivotValue > value) {
                    unrestrictedIsSmallVariable = isSmallVariable(candidate, system);
                    unrestrictedPivotValue = value;
                    unrestrictedCandidate = candidate;
                } else if (!unrestrictedIsSmallVariable && isSmallVariable(candidate, system)) {
                    unrestrictedPivotValue = value;
                    unrestrictedCandidate = candidate;
                    unrestrictedIsSmallVariable = true;
                }
            } else if (unrestrictedCandidate == null) {
                if (value < 0) {
                    if (restrictedCandidate == null) {
                        restrictedIsSmallVariable = isSmallVariable(candidate, system);
                        restrictedPivotValue = value;
                        restrictedCandidate = candidate;
                    } else if (restrictedPivotValue > value) {
                        restrictedIsSmallVariable = isSmallVariable(candidate, system);
                        restrictedPivotValue = value;
                        restrictedCandidate = candidate;
                    } else if (!restrictedIsSmallVariable && isSmallVariable(candidate, system)) {
                        restrictedPivotValue = value;
                        restrictedCandidate = candidate;
                        restrictedIsSmallVariable = true;
                    }
                }
            }
        }
        if (unrestrictedCandidate != null) {
            return unrestrictedCandidate;
        }
        return restrictedCandidate;
    }

    @Override
    public SolverVariable getKey() {
        return keyVariable;
    }

    /**
     * Relates a - b and d - c by ratio m with offsets t1 and t2: m = 0.5 gives a - b - c + d, m ≤
     * 0 gives a = b + t1, m ≥ 1 gives c = d + t2; otherwise e.g. m 0.25, t1 8, t2 4 gives
     * coefficients a 0.75, b -0.75, c -0.25, d 0.25 and constant -6 + 1 = -5.
     */
    SolverRow addRatioConstraint(SolverVariable a, SolverVariable b, int t1, float m, SolverVariable c, SolverVariable
            d, int t2) {
        // When b and c are the same variable, m, t1 and t2 are ignored and b becomes the midpoint
        // of a and d.
        if (b == c) { // we have a special case where there are only 3 values
            // x = (Wx + Wx)/2
            variables.setCoefficient(a, 1); // x
            variables.setCoefficient(d, 1); // x
            variables.setCoefficient(b, -2); // 2x ==> 2x = x + x
            return this;
        }

        if (m == .5f) {
            variables.setCoefficient(a, 1);
            variables.setCoefficient(b, -1);
            variables.setCoefficient(c, -1);
            variables.setCoefficient(d, 1);
            // Here and in the general case the constant is set only when an offset is positive;
            // otherwise it keeps its previous value.
            if (t1 > 0 || t2 > 0) {
                constantValue = -t1 + t2;
            }
        } else if (m <= 0) {// m == 0
            variables.setCoefficient(a, -1);
            variables.setCoefficient(b, 1);
            constantValue = t1;
        } else if (m >= 1) {// m == 1
            variables.setCoefficient(d, -1); //    x = d
            variables.setCoefficient(c, 1);  //      + t2
            constantValue = -t2;
        } else {
            float inversem = (1.0f - m);
            variables.setCoefficient(a, inversem * 1);
            variables.setCoefficient(b, inversem * -1);
            variables.setCoefficient(c, -1 * m);
            variables.setCoefficient(d, 1 * m);
            if (t1 > 0 || t2 > 0) {
                constantValue = (-t1) * inversem + (t2) * m;
            }
        }

        return this;
    }

    /**
     * Fixes v at value: v becomes the key, takes that value, and the row is marked finished at
     * once.
     */
    SolverRow initFromVariable(SolverVariable v, int value) {
        keyVariable = v;
        v.value = value;
        constantValue = value;
        isFinished = true;
        return this;
    }

    @Override
    public boolean isEmpty() {
        return keyVariable == null && constantValue == 0 && variables.getSize() == 0;
    }

    /**
     * Builds 0 = -a + amount·b, that is a = amount·b.
     */
    SolverRow addScaledDifference(SolverVariable a, SolverVariable b, float amount) {
        variables.setCoefficient(a, -1); // a = b + amount * slack
        variables.setCoefficient(b, amount);
        return this;
    }

    public SolverRow addDoubleDifference(SolverVariable a, SolverVariable b, SolverVariable c, SolverVariable d, float
            factor) {
        variables.setCoefficient(a, -1); // a - b +  factor * (c - d)
        variables.setCoefficient(b, 1);
        variables.setCoefficient(c, factor);
        variables.setCoefficient(d, -factor);
        return this;
    }

    /**
     * Relates spans v1 - v2 and v3 - v4 by a/c: b = 0 or a == c makes them equal, a = 0 gives v1 =
     * v2, c = 0 gives v3 = v4; otherwise f = (a/b)/(c/b), so a 2 and c 4 give f 0.5 and v1 - v2 +
     * 0.5·(v4 - v3) = 0.
     */
    public SolverRow addFractionConstraint(float a, float b, float c, SolverVariable variable, SolverVariable variable2, SolverVariable variable3, SolverVariable variable4) {
        constantValue = 0;
        if (b != 0 && a != c) {
            if (a == 0) {
                variables.setCoefficient(variable, 1);
                variables.setCoefficient(variable2, -1);
            } else if (c == 0) {
                variables.setCoefficient(variable3, 1);
                variables.setCoefficient(variable4, -1);
            } else {
                float bn = a / b;
                float cn = c / b;
                float f = bn / cn;
                variables.setCoefficient(variable, 1);
                variables.setCoefficient(variable2, -1);
                variables.setCoefficient(variable4, f);
                variables.setCoefficient(variable3, -f);
            }
        } else {
            variables.setCoefficient(variable, 1);
            variables.setCoefficient(variable2, -1);
            variables.setCoefficient(variable4, 1);
            variables.setCoefficient(variable3, -1);
        }
        return this;
    }

    /**
     * Both branches encode variable = value with a non-negative constant: value -5 gives 0 = 5 +
     * variable.
     */
    public SolverRow initWithSingle(SolverVariable variable, int value) {
        if (value < 0) {
            constantValue = value * -1;
            variables.setCoefficient(variable, 1);
        } else {
            constantValue = value;
            variables.setCoefficient(variable, -1);
        }
        return this;
    }

    /**
     * Encodes variableA = variableB + bias with a non-negative constant: bias 3 gives 0 = 3 - A +
     * B, bias -3 gives 0 = 3 + A - B. A bias of 0 leaves constantValue as it was.
     */
    public SolverRow initWithDifference(SolverVariable variableA, SolverVariable variableB, int bias) {
        boolean inverse = false;
        if (bias != 0) {
            if (bias < 0) {
                bias = bias * -1;
                inverse = true;
            }
            constantValue = bias;
        }
        if (!inverse) {
            variables.setCoefficient(variableA, -1);
            variables.setCoefficient(variableB, 1);
        } else {
            variables.setCoefficient(variableA, 1);
            variables.setCoefficient(variableB, -1);
        }
        return this;
    }

    /**
     * Same sign handling, encoding variableA = variableB + variableC + bias.
     */
    public SolverRow initWithTripleDifference(SolverVariable variableA, SolverVariable variableB, SolverVariable variableC, int bias) {
        boolean inverse = false;
        if (bias != 0) {
            if (bias < 0) {
                bias = bias * -1;
                inverse = true;
            }
            constantValue = bias;
        }
        if (!inverse) {
            variables.setCoefficient(variableA, -1);
            variables.setCoefficient(variableB, 1);
            variables.setCoefficient(variableC, 1);
        } else {
            variables.setCoefficient(variableA, 1);
            variables.setCoefficient(variableB, -1);
            variables.setCoefficient(variableC, -1);
        }
        return this;
    }

    /**
     * Same sign handling, encoding variableA = variableB - variableC + bias.
     */
    public SolverRow initWithTripleSum(SolverVariable variableA, SolverVariable variableB, SolverVariable variableC, int bias) {
        boolean inverse = false;
        if (bias != 0) {
            if (bias < 0) {
                bias = bias * -1;
                inverse = true;
            }
            constantValue = bias;
        }
        if (!inverse) {
            variables.setCoefficient(variableA, -1);
            variables.setCoefficient(variableB, 1);
            variables.setCoefficient(variableC, -1);
        } else {
            variables.setCoefficient(variableA, 1);
            variables.setCoefficient(variableB, -1);
            variables.setCoefficient(variableC, 1);
        }
        return this;
    }

    /**
     * Makes the midpoint of m and n equal the midpoint of a and b plus bias.
     */
    public SolverRow initCentered(SolverVariable a, SolverVariable b, SolverVariable m, SolverVariable n, float bias) {
        variables.setCoefficient(m, 0.5f);
        variables.setCoefficient(n, 0.5f);
        variables.setCoefficient(a, -0.5f);
        variables.setCoefficient(b, -0.5f);
        this.constantValue = -bias;
        return this;
    }

    /**
     * Flips a negative constant and calls normalizeRow on the coefficients.
     */
    void ensurePositiveConstant() {
        if (constantValue < 0) {
            constantValue *= -1;
            variables.normalizeRow();
        }
    }

    /**
     * True only when a key exists and either it is unrestricted or the constant is not negative.
     */
    boolean isEligible() {
        return keyVariable != null && (keyVariable.type == SolverVariable.Type2.UNRESTRICTED || !(constantValue < 0));
    }

    boolean hasVariable(SolverVariable pivotCandidate) {
        return variables.hasVariableInRow(pivotCandidate);
    }

    /**
     * Returns the row to its freshly built state, including isFinished.
     */
    public void reset() {
        keyVariable = null;
        variables.clear();
        constantValue = 0;
        isFinished = false;
    }

    /**
     * Prints key = constant ± terms: no key prints 0, unit coefficients print just the name and
     * zero ones are skipped, e.g. "x = 5.0 + 2.0 y - z"; a row with no terms ends in "0.0".
     */
    String toDebugString() {
        String result = "";
        result += (keyVariable == null) ? "0" : keyVariable;
        result += " = ";

        boolean addedVariable = false;
        if (constantValue != 0) {
            result += constantValue;
            addedVariable = true;
        }

        int count = variables.getSize();
        for (int i = 0; i < count; i++) {
            SolverVariable variable = variables.getVariable(i);
            if (variable == null) {
                continue;
            }
            float amount = variables.getVariableCoefficient(i);
            if (amount == 0) {
                continue;
            }
            String name = variable.toString();


            if (!addedVariable) {
                if (amount < 0) {
                    result += "- ";
                    amount *= -1;
                }
            } else {
                if (amount > 0) {
                    result += " + ";
                } else {
                    result += " - ";
                    amount *= -1;
                }
            }
            if (amount == 1) {
                result += name;
            } else {
                result += amount + " " + name;
            }

            addedVariable = true;
        }

        if (!addedVariable) {
            result += "0.0";
        }

        return result;
    }

    /**
     * Solves the row for v: a current key first goes back into the row with coefficient -1, then v
     * is removed and everything is divided by its negated coefficient. E.g. 0 = 6 - 2v + 3w
     * removes -2, divides by 2 and yields v = 3 + 1.5w.
     */
    void pivotOn(SolverVariable v) {
        if (keyVariable != null) {
            variables.setCoefficient(keyVariable, -1);
            keyVariable.definitionId = -1;
            keyVariable = null;
        }
        float amount = variables.removeVariable(v, true) * -1;
        keyVariable = v;
        if (amount == 1f) {
            return;
        }
        constantValue = constantValue / amount;
        variables.divideRow(amount);
    }

    @Override
    public String toString() {
        return toDebugString();
    }
}
