/*
 * Gson model for one transaction record, the widest type here. It carries common fields (ids,
 * description, amount, dates, balance) alongside many that only some records fill, such as payee,
 * transfer, security and biller details. Nested objects come from TransactionMetaDto under "meta",
 * ScheduleDto under "schedule" and AttachmentDto entries under "attachments". Gson fills each
 * field from the key in its annotation, and any key the JSON lacks leaves the field null, so
 * callers must null-check. Gson rejects a class whose fields share one key, so a new field needs a
 * key not used here or in a superclass.
 */
package com.valrevan.service.api.transaction.model;

import com.google.gson.annotations.SerializedName;
import com.valrevan.service.api.Dto;

import java.math.BigDecimal;
import java.util.List;

public class TransactionDto extends Dto {

    /**
     * id and transactionId come from two separate keys and are never copied into each other;
     * either may be null.
     */
    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("id")
    public String id;

    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("transactionId")
    public String transactionId;

    /**
     * Keys starting with an underscore (_checksum, _created, _type, _source, _sourceId) map to
     * plain field names; only the annotation holds the underscore, so keep it when editing.
     */
    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("_checksum")
    public String checksum;

    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("_created")
    public String created;

    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("description")
    public String description;

    /**
     * BigDecimal keeps the JSON number exact: 12.50 parses with scale 2, so it equals 12.5 under
     * compareTo but not under equals; use compareTo for money checks.
     */
    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("amount")
    public BigDecimal amount;

    /**
     * Dates are kept as the raw JSON text; no format is checked here, so parsing and its failures
     * belong to the caller.
     */
    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("transactionDate")
    public String transactionDate;

    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("_type")
    public String type;

    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("balance")
    public BigDecimal balance;

    /**
     * Nested merchant, category, tag and flag data for this record; null when the "meta" key is
     * absent.
     */
    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("meta")
    public TransactionMetaDto meta;

    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("superId")
    public String superId;

    /**
     * cost, unitPrice, units and proceeds are BigDecimal like amount; each is null when its key is
     * missing, so arithmetic on them needs a null check first.
     */
    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("cost")
    public BigDecimal cost;

    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("securityCode")
    public String securityCode;

    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("securityName")
    public String securityName;

    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("unitPrice")
    public BigDecimal unitPrice;

    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("units")
    public BigDecimal units;

    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("proceeds")
    public BigDecimal proceeds;

    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("payeeName")
    public String payeeName;

    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("payeeMessage")
    public String payeeMessage;

    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("fromAccountName")
    public String fromAccountName;

    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("fromAccountId")
    public String fromAccountId;

    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("toAccountName")
    public String toAccountName;

    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("toAccountId")
    public String toAccountId;

    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("crDrCode")
    public String crDrCode;

    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("_source")
    public String source;

    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("_sourceId")
    public String sourceId;

    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("receiptNumber")
    public String receiptNumber;

    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("effectiveDate")
    public String effectiveDate;

    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("scheduleType")
    public String scheduleType;

    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("toAccountNumber")
    public String toAccountNumber;

    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("paymentDate")
    public String paymentDate;

    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("referenceNumber")
    public String referenceNumber;

    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("friendlyName")
    public String friendlyName;

    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("payId")
    public String payId;

    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("payIdType")
    public String payIdType;

    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("payIdName")
    public String payIdName;

    /**
     * The key is "payIdDescription" though the field is payIdReference; the annotation decides
     * which JSON value lands here.
     */
    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("payIdDescription")
    public String payIdReference;

    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("schedule")
    public ScheduleDto schedule;

    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("receiptPaymentType")
    public String receiptPaymentType;

    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("accountType")
    public String accountType;

    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("classifier")
    public String classifier;

    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("paymentType")
    public String paymentType;

    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("merchantGroup")
    public String merchantGroup;

    /**
     * "bsbCode" fills toBsbCode while "bsb" further down fills bsb; both keys are read
     * independently, so a record may carry either, both or neither.
     */
    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("bsbCode")
    public String toBsbCode;

    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("status")
    public String status;

    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("mediumName")
    public String mediumName;

    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("transferType")
    public String transferType;

    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("merchantLine")
    public String merchantLine;

    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("bsb")
    public String bsb;

    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("accountNumber")
    public String accountNumber;

    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("billerShortName")
    public String billerShortName;

    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("typeName")
    public String typeName;

    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("accountId")
    public String accountId;

    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("crn")
    public String crn;

    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("billerCode")
    public String billerCode;

    /**
     * Null when the key is absent and an empty list when the JSON holds []; callers iterating it
     * must handle both.
     */
    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("attachments")
    public List<AttachmentDto> mAttachmentDtoList;
}
